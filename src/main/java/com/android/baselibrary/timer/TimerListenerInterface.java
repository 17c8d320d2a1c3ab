package com.android.baselibrary.timer;

/**
 * 倒计时监听
 */
public interface TimerListenerInterface {
    /**
     * 倒计时的时候
     */
    void onTick(long millisInFuture);

    /**
     * 结束的时候
     */
    void onFinish();
}
