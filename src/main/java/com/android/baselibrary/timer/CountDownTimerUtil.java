package com.android.baselibrary.timer;

/**
 * 带监听的倒计时
 */
public class CountDownTimerUtil extends CountDownTimer {
    private CountDowmListener listener;

    public interface CountDowmListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setListener(CountDowmListener listener) {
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
}
