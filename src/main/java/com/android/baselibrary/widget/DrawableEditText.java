package com.android.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drop-arrow EditText of brivitor.netlibrary.widget.DrawableEditText, whose arrow taps are
 * reported here with the view that was tapped.
 */
public class DrawableEditText extends brivitor.netlibrary.widget.DrawableEditText {

    public interface OnDropArrowClickListener {
        void onDropArrowClick(android.view.View view);
    }

    public DrawableEditText(Context context) {
        super(context);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDropArrowClickListener(final OnDropArrowClickListener listener) {
        super.setOnDropArrowClickListener(listener == null ? null : new brivitor.netlibrary.widget.DrawableEditText.OnDropArrowClickListener() {
            @Override
            public void onDropArrowClick() {
                listener.onDropArrowClick(DrawableEditText.this);
            }
        });
    }
}
