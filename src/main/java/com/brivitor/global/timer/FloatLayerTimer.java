package com.brivitor.global.timer;

import com.android.baselibrary.timer.CountDownTimer;

/**
 * Countdown after which the float window's operator bar hides; ticks and the end go to the
 * listener.
 */
public class FloatLayerTimer extends CountDownTimer {

    private onFloatLayerTimerListener listener;

    public FloatLayerTimer(long millisInFuture, long countDownInterval, onFloatLayerTimerListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    public void setListener(onFloatLayerTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public interface onFloatLayerTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
