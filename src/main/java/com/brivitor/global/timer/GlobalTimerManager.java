/*
 * Keeps one shared, repeating countdown, ten minutes by default with a tick each second, and sends
 * every tick and finish to the nested onGlobalTimerListener listeners. getInstance creates the
 * timer once; later calls return it and ignore their arguments. onFinish notifies the listeners
 * and then calls start() again, so the cycle runs until stop(), which clears the listeners,
 * cancels the timer and drops the instance. Each listener is held at most once. The notify loops
 * go by index, so listeners can be added during a notification without an exception.
 */
package com.brivitor.global.timer;

import java.util.ArrayList;
import java.util.List;

import com.android.baselibrary.timer.CountDownTimer;
import com.android.baselibrary.utils.LoggUtils;

public class GlobalTimerManager extends CountDownTimer{
    private String TAG = "global_timer_log";

    /**
     * 600000 ms is 600 s, so the no-argument getInstance gives a 10-minute cycle with ticks every
     * 1000 ms.
     */
    public static long DEFAULT_SUM = 600000L;

    private static GlobalTimerManager instance;

    /**
     * 带有倒计时的接口集合
     */
    public List<onGlobalTimerListener> timerListenerInterfaces = new ArrayList<>();

    /**
     * @param millisInFuture :表示持续的总时间
     * @param countDownInterval：表示间隔时间
     */
    public GlobalTimerManager(long millisInFuture, long countDownInterval) {
        super(millisInFuture,countDownInterval);
    }

    /**
     * The arguments apply only when no instance exists yet; otherwise the current timer is
     * returned as it is.
     */
    public static GlobalTimerManager getInstance(long millisInFuture, long countDownInterval) {
        if (instance == null) {
            synchronized (GlobalTimerManager.class) {
                if (instance == null) {
                    /**
                     * millisInFuture :表示持续的总时间
                     * countDownInterval：表示间隔时间/
                     */
                    instance = new GlobalTimerManager(millisInFuture, countDownInterval);
                    instance.setmMillisInFuture(millisInFuture);
                }
            }
        }
        return instance;
    }

    public static GlobalTimerManager getInstance() {
        return getInstance(DEFAULT_SUM, 1000);
    }

    /**
     * 增加一个新的监听
     * @param timerListenerInterface
     */
    public GlobalTimerManager addObservable(onGlobalTimerListener timerListenerInterface){
        // Duplicates are found with equals; a second registration of an equal listener is only
        // logged.
        if ( ! timerListenerInterfaces.contains(timerListenerInterface)){
            timerListenerInterfaces.add(timerListenerInterface);
            LoggUtils.i(TAG,"添加了倒计时监听：" + timerListenerInterface.toString());
        }else{
            LoggUtils.i(TAG,"无法添加了倒计时监听，因为已经有了：" + timerListenerInterface.toString());
        }
        return instance;
    }

    /**
     * 通知时间
     */
    public void notifyObservableOnFinish(){
        // size() is read on every pass, so a listener added here is also called in this pass. If a
        // listener removes itself, the next listener moves into its index and is skipped this
        // time.
        for (int i = 0; i < timerListenerInterfaces.size(); i++) {
            timerListenerInterfaces.get(i).onGlobalFinish();
        }
    }

    /**
     * 通知时间
     */
    public void notifyObservableonTick(long millisInFuture){
        for (int i = 0; i < timerListenerInterfaces.size(); i++) {
            timerListenerInterfaces.get(i).onGlobalonTick(millisInFuture);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        notifyObservableonTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        notifyObservableOnFinish();
        // Restarts only after all listeners have seen the finish, which makes the countdown repeat
        // endlessly.
        start();
    }

    /**
     * 带有倒计时接口，用于传递消息
     */
    public interface onGlobalTimerListener {

        // 倒计时的时候
        void onGlobalonTick(long millisInFuture);
        // 结束的时候
        void onGlobalFinish();

    }

    public void removeAllObservable(){
        timerListenerInterfaces.clear();
    }

    public void removeObservable(onGlobalTimerListener timerListenerInterface){
        if (timerListenerInterfaces.contains(timerListenerInterface)){
            timerListenerInterfaces.remove(timerListenerInterface);
            LoggUtils.i(TAG,"移除了倒计时成功：" + timerListenerInterface.toString());
        }else {
            LoggUtils.i(TAG,"移除了倒计时失败：" + timerListenerInterface.toString());
        }
    }

    public void startTimer() {
        start();
    }

    /**
     * Clears the listeners first, so once the timer is cancelled no callback reaches them. The
     * next getInstance builds a new timer that must be started again.
     */
    public void stop(){
        removeAllObservable();
        if (instance != null){
            instance.cancel();
            instance = null;
        }
    }


}
