package brivitor.netlibrary.utils;

/**
 * Callers import this name; it is com.android.baselibrary.timer.CountDownTimer (start returns
 * this type).
 */
public abstract class CountDownTimer extends com.android.baselibrary.timer.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public synchronized CountDownTimer start() {
        super.start();
        return this;
    }
}
