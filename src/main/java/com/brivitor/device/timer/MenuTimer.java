/*
 * An android.os.CountDownTimer that forwards each tick and the final finish to a listener given at
 * construction. A null listener makes the timer run silently.
 */
package com.brivitor.device.timer;

import android.os.CountDownTimer;

public class MenuTimer extends CountDownTimer {
    public MenuTimer(long millisInFuture, long countDownInterval, onMenuTimerListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener=listener;
    }

    @Override
    public void onFinish() {
        if (listener!=null){
            listener.onFinish();
        }
    }

    onMenuTimerListener listener;

    @Override
    public void onTick(long l) {
        if (listener!=null){
            listener.onTick(l);
        }
    }

    public interface    onMenuTimerListener{
        public void onFinish();
        public void onTick(long l) ;
    }
}
