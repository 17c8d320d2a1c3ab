/*
 * A LinearLayout that, on every measure pass, hands the sizes carried by the parent's measure
 * specs to one optional listener. The reported numbers are the spec sizes, not this view's
 * measured result: a width spec of AT_MOST 1080 reports 1080 even when the children need only 600.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 用于布局测量后尺寸得到，的结果
 */

public class PadLayout extends LinearLayout {
    private onPadParentListener listener;

    public PadLayout(Context context) {
        super(context);
    }

    public PadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Without a listener the measure pass runs unchanged, so the listener must be set before
        // layout to catch the first pass.
        if (listener != null) {
            listener.onPadSize(width, height);
        }
    }


    public interface onPadParentListener {
        void onPadSize(int width, int height);
    }

    public void setListener(onPadParentListener listener) {
        this.listener = listener;
    }
}
