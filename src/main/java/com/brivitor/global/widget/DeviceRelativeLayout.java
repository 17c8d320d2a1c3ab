/*
 * A LinearLayout subclass, despite its name, that adds no behaviour beyond the two standard view
 * constructors.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class DeviceRelativeLayout extends LinearLayout {
    public DeviceRelativeLayout(Context context) {
        super(context);
    }

    public DeviceRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
