/*
 * Runs one shared, repeating countdown and passes each tick and each finish to the
 * TimerListenerInterface listeners held in a list. getInstance builds the timer on its first call
 * and hands back that same object until stop() drops it. onFinish notifies the listeners and then
 * calls start() again, so the cycle repeats until stop(). stop() clears the listeners and cancels
 * the timer, so a later getInstance builds a fresh one with no listeners.
 */
package com.brivitor.global.timer;

import java.util.ArrayList;
import java.util.List;

import com.android.baselibrary.timer.CountDownTimer;
import com.android.baselibrary.utils.LoggUtils;

/**
 * 管理 界面倒计时的管理器
 */
public class DeviceTimerManager extends CountDownTimer {
    private String TAG = "device_timer_log";

    /**
     * Total duration used by the no-argument getInstance. It is read only when the timer is first
     * built, so changing it later has no effect on an existing instance.
     */
    public static long DEFAULT_SUM = Long.MAX_VALUE;

    private static DeviceTimerManager instance;

    /**
     * 带有倒计时的接口集合
     */
    public List<TimerListenerInterface> timerListenerInterfaces = new ArrayList<>();

    /**
     * @param millisInFuture    最长的时间
     * @param countDownInterval 回调的间隔时间
     */
    public DeviceTimerManager(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * The arguments matter only on the call that creates the instance. Every later call returns
     * the existing timer unchanged, whatever values it passes.
     */
    public static DeviceTimerManager getInstance(long millisInFuture, long countDownInterval) {
        if (instance == null) {
            synchronized (DeviceTimerManager.class) {
                if (instance == null) {
                    /**
                     * millisInFuture :表示持续的总时间
                     * countDownInterval：表示间隔时间/
                     */
                    instance = new DeviceTimerManager(millisInFuture, countDownInterval);
                    instance.setmMillisInFuture(millisInFuture);
                }
            }
        }
        return instance;
    }

    public static DeviceTimerManager getInstance() {
        // Example: the no-argument form asks for Long.MAX_VALUE milliseconds in total, with a tick
        // every 1000 ms.
        return getInstance(DEFAULT_SUM, 1000);
    }

    /**
     * 增加一个新的监听
     *
     * @param timerListenerInterface
     */
    public DeviceTimerManager addObservable(TimerListenerInterface timerListenerInterface) {
        // contains compares with equals, so a listener equal to one already held is not added
        // again; the attempt is only logged.
        if (!timerListenerInterfaces.contains(timerListenerInterface)) {
            timerListenerInterfaces.add(timerListenerInterface);
            LoggUtils.i(TAG, "添加了倒计时监听：" + timerListenerInterface.toString());
        } else {
            LoggUtils.i(TAG, "无法添加了倒计时监听，因为已经有了：" + timerListenerInterface.toString());
        }
        // Returns the static instance rather than this, so chained calls act on the shared timer.
        return instance;
    }

    /**
     * 通知时间
     */
    public void notifyObservableOnFinish() {
        // The for-each iterator throws ConcurrentModificationException if a listener adds or
        // removes listeners from inside onFinish.
        for (TimerListenerInterface timerListenerInterface : timerListenerInterfaces) {
            timerListenerInterface.onFinish();
        }
    }

    /**
     * 通知时间
     */
    public void notifyObservableonTick(long millisInFuture) {
        for (TimerListenerInterface timerListenerInterface : timerListenerInterfaces) {
            timerListenerInterface.onTick(millisInFuture);
            LoggUtils.i(TAG, "具体的倒计时监听：" + timerListenerInterface.toString());
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Passes on the remaining milliseconds reported by the base timer, unchanged.
        notifyObservableonTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        notifyObservableOnFinish();
        // Restarts only after every listener has been told of the finish, so each new cycle
        // follows a full notification.
        start();
    }


    public void removeAllObservable() {
        timerListenerInterfaces.clear();
    }

    public void removeObservable(TimerListenerInterface timerListenerInterface) {
        if (timerListenerInterfaces.contains(timerListenerInterface)) {
            timerListenerInterfaces.remove(timerListenerInterface);
            LoggUtils.i(TAG, "移除了倒计时成功：" + timerListenerInterface.toString());
        } else {
            LoggUtils.i(TAG, "移除了倒计时失败：" + timerListenerInterface.toString());
        }
    }

    public void startTimer() {
        start();
    }

    /**
     * After this call, the next getInstance creates a new timer, which has to be started again
     * with startTimer.
     */
    public void stop() {
        removeAllObservable();
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }
}
