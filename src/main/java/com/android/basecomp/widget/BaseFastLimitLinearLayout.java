package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * LinearLayout whose subclasses can drop repeated taps with isFastClick.
 */
public class BaseFastLimitLinearLayout extends LinearLayout {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime;

    public BaseFastLimitLinearLayout(Context context) {
        super(context);
    }

    public BaseFastLimitLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFastLimitLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True when the previous call was less than 500 ms ago; every call resets the time stamp.
     */
    public boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean flag = (curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return flag;
    }
}
