/*
 * LinearLayout that lays out as usual and then logs its own width and height next to the screen's
 * width and height, without changing anything.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;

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
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Logged after super.onLayout, so getWidth and getHeight already reflect the new bounds.
        LoggUtils.i(TAG,"宽高："+getWidth()+"   "+getHeight()
        +"   屏幕:"+ UIUtils.getScreenWidth(getContext())+"   "+ UIUtils.getScreenHeight(getContext()));
    }
}
