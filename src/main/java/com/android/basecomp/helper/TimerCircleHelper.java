package com.android.basecomp.helper;

import com.android.baselibrary.timer.CountDownTimer;

/**
 * A countdown of its own (not shared) that passes every tick and the end to one listener; with
 * isCircle it starts again when it ends.
 */
public class TimerCircleHelper extends CountDownTimer {
    private final boolean isCircle;
    private OnTimerCircleTimerListener timerListener;

    public TimerCircleHelper(long millisInFuture, long countDownInterval, boolean isCircle) {
        super(millisInFuture, countDownInterval);
        this.isCircle = isCircle;
    }

    public void setTimerListenerInterfaces(OnTimerCircleTimerListener timerListener) {
        this.timerListener = timerListener;
    }

    public void startTimer() {
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (timerListener != null) {
            timerListener.onlonTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (timerListener != null) {
            timerListener.onTimerFinish();
        }
        if (isCircle) {
            start();
        }
    }

    public interface OnTimerCircleTimerListener {
        void onTimerFinish();

        void onlonTick(long millisUntilFinished);
    }
}
