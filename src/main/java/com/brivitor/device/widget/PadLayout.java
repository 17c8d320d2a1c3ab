/*
 * LinearLayout that, on each measure pass, reports to an optional listener the width and height
 * its parent offered it.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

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
        // The reported values come from the incoming measure specs, not from the measured size, so
        // they are the parent's limits; with an UNSPECIFIED spec the size may be 0. Measuring can
        // run several times per layout, so the listener may be called more than once.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //高度
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (listener != null) {
            listener.onPadSize(width, height);
        }

    }

    public void setListener(onPadParentListener listener) {
        this.listener = listener;
    }

    public interface onPadParentListener {
        void onPadSize(int width, int height);
    }
}
