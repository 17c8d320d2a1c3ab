/*
 * A TextView that reports its current width and height to an optional listener after every draw,
 * so callers can react when wrapped text changes its height.
 */
package com.brivitor.basepay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class AudoHeightTextView extends TextView {
    private OnTextSizeListener listener;

    public AudoHeightTextView(Context context) {
        super(context);
    }

    public AudoHeightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 回调此时控件的尺寸
        if (null != listener)
            listener.onTextsize(getWidth(), getHeight());

    }

    /**
     * 当文字超出后会引起控件不在一个行而变换控件的高度，控件高度发生改变后要回调控件属性更改处理
     *
     * @param listener
     */
    public void setListener(OnTextSizeListener listener) {
        this.listener = listener;
    }

    public interface OnTextSizeListener {
        void onTextsize(int measuredWidth, int measuredHeight);
    }
}
