/*
 * Callback pair for a countdown: it receives the remaining milliseconds on each tick and a call at
 * the end of each cycle.
 */
package com.brivitor.global.timer;

public interface TimerListenerInterface {


    /**
     * 倒计时的时候
     * @param millisInFuture
     */
    void onTick(long millisInFuture);

    /**
     * 结束的时候
     */
    void onFinish();
}
