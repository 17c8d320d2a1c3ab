package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container of the pad's picture inside the floating window (R.id.playview of float_custom_ii).
 */
public class FloatPadLayout extends FrameLayout {
    public FloatPadLayout(Context context) {
        super(context);
    }

    public FloatPadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
