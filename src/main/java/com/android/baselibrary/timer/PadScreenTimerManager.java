/*
 * A screen-saver timer: one shared CountDownTimer that logs each tick and finish and forwards them
 * to registered listeners. getInstance creates the instance lazily under double-checked locking,
 * by default with Integer.MAX_VALUE ms in total and a 6000 ms interval. onFinish notifies the
 * listeners and then calls start() again with no condition, so each finish begins a new cycle.
 * stop() clears the listeners, cancels the timer and nulls the shared instance, so only a later
 * getInstance call yields a usable timer.
 */
package com.android.baselibrary.timer;

import com.android.baselibrary.utils.LoggUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏保Timer。
 */

public class PadScreenTimerManager extends CountDownTimer {

    private String TAG = "PadScreenTimerManager";

    private static PadScreenTimerManager instance;
    /**
     * 倒计时最大时间
     */
    public static long DEFAULT_SUM = Integer.MAX_VALUE;

    /**
     * Listeners in registration order, with no duplicates because addObservable checks first;
     * every tick and finish walks this list by index.
     */
    public List<onGlobalTimerListener> timerListenerInterfaces = new ArrayList<>();//观察池

    public PadScreenTimerManager(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }



    public static PadScreenTimerManager getInstance(long GlobaMillisInFuture, long GlobaCountDownInterval) {
        // Creation arguments count only on the first call; later calls return the existing timer
        // whatever they pass.
        if (instance == null) {
            synchronized (PadScreenTimerManager.class) {
                if (instance == null) {
                    instance = new PadScreenTimerManager(GlobaMillisInFuture, GlobaCountDownInterval);
                    instance.setmMillisInFuture(GlobaMillisInFuture);//赋值
                }
            }
        }
        return instance;
    }

    public static PadScreenTimerManager getInstance() {
        // Integer.MAX_VALUE is 2147483647 ms, about 24.8 days, with a tick every 6000 ms, which is
        // 10 ticks a minute.
        return getInstance(DEFAULT_SUM, 6000);
    }

    /**
     * 启动倒计时
     */
    public void startTimer() {
        this.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LoggUtils.i(TAG,"正在倒计时："+String.valueOf(millisUntilFinished) +"    "+ timerListenerInterfaces.size());
        notifyObservableonTick(millisUntilFinished);
    }

    /**
     * 倒计时结束，通知监听并重新开始计时
     */
    @Override
    public void onFinish() {
        notifyObservableOnFinish();
        // The restart has no condition, unlike the isCircle check in GlobalTimerManager.
        this.start();
    }


    /**
     * 添加一个监听 A 【Interface:onGlobalTimerListener】
     */
    public PadScreenTimerManager addObservable(onGlobalTimerListener timerListener) {
        //去重
        if (!timerListenerInterfaces.contains(timerListener)) {
            timerListenerInterfaces.add(timerListener);
            LoggUtils.i(TAG,"添加了倒计时监听："+  timerListener.toString());
        } else {
            LoggUtils.i(TAG,"无法添加了倒计时监听，因为已经有了："+  timerListener.toString());
        }
        // Returns the static instance, which is null after stop().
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
        LoggUtils.i(TAG,"监听事件数量："+timerListenerInterfaces.size());
        for (int i = 0; i < timerListenerInterfaces.size(); i++) {
            timerListenerInterfaces.get(i).onGlobalonTick(millisUntilFinished);
            LoggUtils.i(TAG,"正在倒计时："+String.valueOf(timerListenerInterfaces.get(i)));
        }
    }

    /**
     * 移除一个监听【Interface:onGlobalTimerListener】
     */
    public void removeObservable(onGlobalTimerListener timerListener) {
        if (timerListenerInterfaces.contains(timerListener)) {
            // remove matches by equals, and the list never holds two equal listeners, so this call
            // removes the listener completely.
            timerListenerInterfaces.remove(timerListener);
            LoggUtils.i(TAG,"移除了倒计时成功："+  timerListener.toString());
        } else {
            LoggUtils.i(TAG,"移除了倒计时失败："+  timerListener.toString());
        }
    }

    /**
     * 移除所有监听【Interface:onGlobalTimerListener】
     */
    public void removeAllObservable() {
        timerListenerInterfaces.clear();
    }

    /**
     * 计时器停止,所有的listener也需要移除掉
     */
    public void stop() {
        removeAllObservable();
        if (instance != null) {
            this.cancel();
            instance.cancel();
            instance = null;
        }
        // This runs after removeAllObservable, so the list printed here is always empty.
        LoggUtils.i(TAG,"移除了倒计时："+  timerListenerInterfaces.toString());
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
