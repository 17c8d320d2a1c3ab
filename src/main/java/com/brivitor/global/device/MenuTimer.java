/*
 * Adapts the library CountDownTimer to a callback interface. Each tick and the final finish are
 * forwarded to the listener given at construction, and a null listener leaves the timer running
 * silently.
 */
package com.brivitor.global.device;

import com.android.baselibrary.timer.CountDownTimer;

public class MenuTimer extends CountDownTimer {

    onMenuTimerListener listener;

    public MenuTimer(long millisInFuture, long countDownInterval, onMenuTimerListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    /**
     * Receives the forwarded tick and finish events.
     */
    public interface onMenuTimerListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }
}
