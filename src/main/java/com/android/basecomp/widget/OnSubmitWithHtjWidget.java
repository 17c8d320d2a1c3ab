/*
 * A TextView that reports each press and release touch, tagged with a configurable event id, to
 * HtjManager.smeEvent and then handles the touch as a normal TextView.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.basecomp.htj.HtjManager;

/**
 * Description: 懂推送触发事件点击控件
 */
public class OnSubmitWithHtjWidget extends TextView {

    //事件ID
    private int eventId;

    public OnSubmitWithHtjWidget(Context context) {
        super(context);
    }

    public OnSubmitWithHtjWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnSubmitWithHtjWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /***
     * 设置事件ID
     * @param eventId 事件ID
     */
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * 获取事件ID
     *
     * @return 事件ID
     */
    public int getEventId() {
        return eventId;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            // Only down and up are reported; move and cancel are not. Both are reported whether or
            // not the touch ends in a click.
            case MotionEvent.ACTION_UP:
                // eventId is 0 if setEventId was never called.
                HtjManager.getInstance().smeEvent(getContext(), eventId, event);
                break;
        }

        // Returning super's result keeps click listeners and pressed states working.
        return super.onTouchEvent(event);
    }
}
