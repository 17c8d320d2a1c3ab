/*
 * A LinearLayout that, after each layout pass, logs its own size next to the screen size from
 * UIUtils.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.UIUtils;

public class PagePadLayout extends LinearLayout {
    private String TAG = "PagePadLayout";

    public PagePadLayout(Context context) {
        this(context, null);
    }

    public PagePadLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagePadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Width and height are read after super.onLayout, so the log shows the size from the pass
        // that just finished.
        LoggUtils.i(TAG, "宽高：" + getWidth() + "   " + getHeight() + "   " + "屏幕:" + UIUtils.getScreenWidth(getContext()) + "   " + UIUtils.getScreenHeight(getContext()));
    }
}
