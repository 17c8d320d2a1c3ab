/*
 * Layout whose confirm text view stays disabled for six seconds once a countdown is started. The
 * countdown is built after the children are inflated, and startCountDownTimer only runs it. Each
 * tick greys the text, blocks clicks and appends the whole seconds left. The finish callback
 * restores the blue color, the plain label and clickability.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.baselibrary.timer.CountDownTimer;
import com.brivitor.device.R;

public class BatchOperatorLinearLayout extends LinearLayout {
    private TextView mSureTv;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length and tick interval in milliseconds; the interval is also the divisor that
     * turns the remaining time into whole seconds.
     */
    private int millisInFuture = 6000;
    private int countDownInterval = 1000;

    public BatchOperatorLinearLayout(Context context) {
        super(context);
    }

    public BatchOperatorLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchOperatorLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called after a view and all of its children has been inflated
     * from XML.
     *
     * <p>If this view delays loading any of its children until even after being
     * inflated, you should do the necessary initialization in this method.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSureTv = findViewById(R.id.tv_confirm);
        // Drops a timer from an earlier inflation so only one countdown drives the text view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                //设置不可点击
                mSureTv.setTextColor(getResources().getColor(R.color.n_gray));
                mSureTv.setClickable(false);
                // Integer division truncates, so 5400 ms left gives 5 and the label reads the ok
                // text followed by (5).
                long second = millisUntilFinished / countDownInterval;
                mSureTv.setText(getResources().getString(R.string.ok_new) + "(" + second + ")");
            }

            @Override
            public void onFinish() {
                //设置可点击
                mSureTv.setTextColor(getResources().getColor(R.color.color_237aff));
                mSureTv.setText(getResources().getString(R.string.ok_new));
                mSureTv.setClickable(true);
            }
        };
    }

    /**
     * 倒计时
     */
    public void startCountDownTimer() {
        // Before onFinishInflate has run there is no timer, so the call does nothing.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }
}
