/*
 * A PopupWindow that also keeps the content view it was built with; only the view-based
 * constructors fill that field. The three-argument constructor makes the popup focusable by
 * default.
 */
package com.brivitor.global.clipboard;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class ClipboardPopuWIndow extends PopupWindow {

    private View mContentView;

    public ClipboardPopuWIndow(Context context) {
        super(context);
    }

    public ClipboardPopuWIndow(View contentView, int width, int height) {
        this(contentView, width, height, true);
    }

    public ClipboardPopuWIndow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        mContentView = contentView;
    }
}
