/*
 * A PopupWindow subclass that keeps a reference to its content view. The constructor with width
 * and height alone makes the popup focusable.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class DeviceNetTestPopuWindow extends PopupWindow {
    /**
     * Set only by the content-view constructors, and null when the Context constructor is used.
     */
    private View mContentView;

    public DeviceNetTestPopuWindow(Context context) {
        super(context);
    }

    public DeviceNetTestPopuWindow(View contentView, int width, int height) {
        this(contentView, width, height, true);
    }

    public DeviceNetTestPopuWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);

        mContentView = contentView;
    }

}
