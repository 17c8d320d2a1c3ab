/*
 * A process-wide countdown built on CountDownTimer that passes each tick and finish on to a list
 * of registered listeners. getInstance creates one shared instance lazily, using double-checked
 * locking. startTimer starts it, and onTick and onFinish forward to every listener in registration
 * order. onFinish restarts the timer when the static isCircle flag is set. stop() clears the
 * listeners, cancels the timer and drops the shared instance, so the next getInstance call builds
 * a new timer from its own arguments.
 */
package com.android.baselibrary.timer;

import com.android.baselibrary.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时管理类。 APP同时只能开启一个倒计时
 */

public class GlobalTimerManager extends CountDownTimer {

    private String TAG = "global_timer_log";

    private static GlobalTimerManager instance;
    /**
     * Static and volatile, so a value set on any thread is seen by the next onFinish; stop() does
     * not reset it, so it carries over to the next instance.
     */
    private static volatile boolean isCircle;
    /**
     * 倒计时最大时间 10分钟
     */
    public static long DEFAULT_SUM = 10 * 60 * 1000;

    public List<onGlobalTimerListener> timerListenerInterfaces = new ArrayList<>();//观察池

    public GlobalTimerManager(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }



    public static GlobalTimerManager getInstance(long GlobaMillisInFuture, long GlobaCountDownInterval) {
        // Arguments count only when the instance is created. While one exists, later calls return
        // it unchanged, e.g. getInstance(5000, 1000) after getInstance() still returns the
        // ten-minute timer.
        if (instance == null) {
            synchronized (GlobalTimerManager.class) {
                if (instance == null) {
                    instance = new GlobalTimerManager(GlobaMillisInFuture, GlobaCountDownInterval);
                    instance.setmMillisInFuture(GlobaMillisInFuture);//赋值
                }
            }
        }
        return instance;
    }

    public static GlobalTimerManager getInstance(long GlobaMillisInFuture, long GlobaCountDownInterval,boolean isCircle) {
        if (instance == null) {
            synchronized (GlobalTimerManager.class) {
                if (instance == null) {
                    instance = new GlobalTimerManager(GlobaMillisInFuture, GlobaCountDownInterval);
                    instance.setmMillisInFuture(GlobaMillisInFuture);//赋值
                }
            }
        }
        // Unlike the creation arguments, the loop flag is set on every call, even when the
        // instance already exists.
        setIsCircle(isCircle);
        return instance;
    }

    public static void setIsCircle(boolean isCircle) {
        GlobalTimerManager.isCircle = isCircle;
    }

    public static boolean isIsCircle() {
        return isCircle;
    }

    /**
     * The defaults are DEFAULT_SUM = 10 * 60 * 1000 = 600000 ms (ten minutes) with a 1000 ms
     * interval, used only if no instance exists yet.
     */
    public static GlobalTimerManager getInstance() {
        return getInstance(DEFAULT_SUM, 1000);
    }

    /**
     * 启动倒计时
     */
    public void startTimer() {
        this.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        notifyObservableonTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        notifyObservableOnFinish();
        // Listeners get onGlobalFinish before this check, so a listener that calls
        // setIsCircle(false) there prevents the restart.
        if (isIsCircle()) {
            this.start();
        }
    }


    /**
     * 添加一个监听 A 【Interface:onGlobalTimerListener】
     */
    public GlobalTimerManager addObservable(onGlobalTimerListener timerListener) {
        //去重
        if (!timerListenerInterfaces.contains(timerListener)) {
            timerListenerInterfaces.add(timerListener);
            SystemUtil.out(TAG, "添加了倒计时监听：" + timerListener.toString());
        } else {
            SystemUtil.out(TAG, "无法添加了倒计时监听，因为已经有了：" + timerListener.toString());
        }
        // Returns the static instance rather than this, which is null once stop() has run.
        return instance;//返回全局唯一的timer对象
    }

    /**
     * 通知各个观察者 的onFinsh【Interface:onGlobalTimerListener】
     */
    public void notifyObservableOnFinish() {
        for (int i = 0; i < timerListenerInterfaces.size(); i++) {
            timerListenerInterfaces.get(i).onGlobalFinish();
        }
    }

    /**
     * 通知各个观察者 的onTick【Interface:onGlobalTimerListener】
     */
    public void notifyObservableonTick(long millisUntilFinished) {
        for (int i = 0; i < timerListenerInterfaces.size(); i++) {
            timerListenerInterfaces.get(i).onGlobalonTick(millisUntilFinished);
        }
    }

    /**
     * 移除一个监听
     */
    public void removeObservable(onGlobalTimerListener timerListener) {
        // contains and remove use equals, and addObservable never adds an equal listener twice, so
        // one remove takes the listener out completely.
        if (timerListenerInterfaces.contains(timerListener)) {
            timerListenerInterfaces.remove(timerListener);
            SystemUtil.out(TAG, "移除了倒计时成功：" + timerListener.toString());
        } else {
            SystemUtil.out(TAG, "移除了倒计时失败：" + timerListener.toString());
        }
    }

    /**
     * 移除所有监听【Interface:onGlobalTimerListener】
     */
    public void removeAllObservable() {
        timerListenerInterfaces.clear();
    }

    /**
     * 移除所有监听，取消计时器并释放计时器对象
     */
    public void stop() {
        removeAllObservable();
        if (instance != null) {
            // The static field is cleared after cancel so that getInstance creates a new timer; a
            // caller still holding the old reference keeps an object whose listener list is empty.
            instance.cancel();
            instance = null;
        }

    }


    /**
     * 倒计时监听接口
     */

    public interface onGlobalTimerListener {
        /**
         * 正在循环经过的时间回调
         *
         * @param time 时间
         */
        void onGlobalonTick(long time);

        /**
         * 倒计时完成执行回调
         */
        void onGlobalFinish();
    }

}
