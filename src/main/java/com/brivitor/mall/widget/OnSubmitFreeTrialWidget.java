/*
 * TextView that reports press and release touches to HtjManager before handling them normally.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.basecomp.htj.HtjManager;
import com.brivitor.aop.util.LoggerDebug;

public class OnSubmitFreeTrialWidget extends TextView {
    public OnSubmitFreeTrialWidget(Context context) {
        super(context);
    }

    public OnSubmitFreeTrialWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnSubmitFreeTrialWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventAction = event.getAction();
        LoggerDebug.i("HtjManager", "event:" + eventAction);
        // Only ACTION_DOWN and ACTION_UP are forwarded, with the fixed event code 200015; any
        // other action is only logged.
        if (eventAction == MotionEvent.ACTION_DOWN || eventAction == MotionEvent.ACTION_UP) {
            HtjManager.getInstance().smeEvent(getContext(), 200015, event);
        }
        // Returning the superclass result keeps normal TextView touch and click handling in place.
        return super.onTouchEvent(event);
    }
}
