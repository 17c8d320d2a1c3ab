/*
 * A shared countdown timer that passes each tick and the finish event to every registered
 * listener, and can restart itself when it finishes. getInstance creates the single instance on
 * first use with double-checked locking; later calls return that instance and ignore the duration
 * arguments. Listeners are added to and removed from that instance, and the base timer's onTick
 * and onFinish loop over them. stop clears the listeners, turns looping off, cancels the timer and
 * drops the instance, so the next getInstance builds a fresh timer.
 */
package com.brivitor.pay.timer;

import com.android.baselibrary.timer.CountDownTimer;
import com.android.baselibrary.timer.TimerListenerInterface;
import com.android.baselibrary.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentTimerManager extends CountDownTimer {

    private String TAG = "global_timer_log";
    /**
     * Holds the one shared timer. It stays null until the first getInstance call and is set back
     * to null by stop.
     */
    private static PaymentTimerManager instance = null;

    /**
     * 是否循环
     */
    private static volatile boolean isCircle = false;

    /**
     * Listeners in the order they were added. Each notify method calls them in this order.
     */
    public List<onPayTimerListener> timerListenerInterfaces = new ArrayList<>();
    /**
     * Default total length in milliseconds: 600 * 1000 = 600000, which is ten minutes.
     */
    public static long DEFAULT_SUM = 600 * 1000;

    /**
     * @param millisInFuture    总时长
     * @param countDownInterval 间隔时间
     */
    public PaymentTimerManager(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public static PaymentTimerManager getInstance(long milliseconds, long setCountDownInterval) {

        if (instance == null) {
            synchronized (PaymentTimerManager.class) {
                if (instance == null) {
                    instance = new PaymentTimerManager(milliseconds, setCountDownInterval);
                    instance.setmMillisInFuture(milliseconds);
                }
            }
        }
        return instance;
    }

    /**
     * @param isCircle 是否循环
     */
    public static PaymentTimerManager getInstance(long milliseconds, long setCountDownInterval, boolean isCircle) {

        if (instance == null) {
            synchronized (PaymentTimerManager.class) {
                if (instance == null) {
                    instance = new PaymentTimerManager(milliseconds, setCountDownInterval);
                    instance.setmMillisInFuture(milliseconds);
                }
            }
        }
        // Runs even when the instance already existed, so every call changes the loop flag of the
        // shared timer.
        setIsCircle(isCircle);
        return instance;
    }

    public static void setIsCircle(boolean isCircle) {
        PaymentTimerManager.isCircle = isCircle;
    }

    public static boolean isIsCircle() {
        return isCircle;
    }

    public static PaymentTimerManager getInstance() {
        // Uses the default 600000 ms total and a tick every 1000 ms. These values only apply if no
        // instance exists yet.
        return getInstance(DEFAULT_SUM, 1000L);
    }

    public void startTimer() {
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        notifyObservableonTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        notifyObservableOnFinish();
        // Listeners get the finish event first. Then, in loop mode, the countdown is started
        // again.
        if (isIsCircle()) {
            start();
        }
    }

    public PaymentTimerManager addObservable(PaymentTimerManager.onPayTimerListener onTimerListenerInterface) {
        // Listeners that are equal to one already in the list are refused, so each listener gets
        // each event once.
        if (!timerListenerInterfaces.contains(onTimerListenerInterface)) {
            timerListenerInterfaces.add(onTimerListenerInterface);
            SystemUtil.out(TAG, "添加了倒计时监听：" + onTimerListenerInterface.toString());
        } else {
            SystemUtil.out(TAG, "无法添加了倒计时监听，因为已经有了：" + onTimerListenerInterface.toString());
        }
        // Returns this timer so calls can be chained after getInstance.
        return this;
    }


    /**
     * 通知结束
     */
    public void notifyObservableOnFinish() {
        for (int i = 0; i < timerListenerInterfaces.size(); i++) {
            timerListenerInterfaces.get(i).onPayTimerFinish();
        }
    }

    /**
     * 更新状态
     *
     * @param millisUntilFinished 进度
     */
    public void notifyObservableonTick(long millisUntilFinished) {
        for (int i = 0; i < timerListenerInterfaces.size(); i++) {
            timerListenerInterfaces.get(i).onPaylonTick(millisUntilFinished);
        }
    }

    /**
     * 移除某个监听
     */
    public void removeObservable(onPayTimerListener onTimerListenerInterface) {
        if (timerListenerInterfaces.contains(onTimerListenerInterface)) {
            // Removes the first entry equal to the argument. Duplicates cannot exist, because
            // addObservable refuses them.
            timerListenerInterfaces.remove(onTimerListenerInterface);
            SystemUtil.out(TAG, "移除了倒计时成功：" + onTimerListenerInterface.toString());
        } else {
            SystemUtil.out(TAG, "移除了倒计时失败：" + onTimerListenerInterface.toString());
        }
    }

    /**
     * 移除所有的监听
     */
    public void removeAllObservable() {
        timerListenerInterfaces.clear();
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        // Acts on the static instance whichever object it is called on. Afterwards getInstance
        // returns a new timer with new durations.
        removeAllObservable();
        setIsCircle(false);
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    /**
     * 监听接口
     */
    public interface onPayTimerListener {
        void onPaylonTick(long millisUntilFinished);

        void onPayTimerFinish();

    }


}
