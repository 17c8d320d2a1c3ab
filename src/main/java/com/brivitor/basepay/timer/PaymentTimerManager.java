/*
 * Keeps one shared payment countdown and passes its ticks and its finish on to registered
 * listeners. Callers get the singleton with getInstance, which applies the duration and interval
 * only when it first builds the timer. They then add listeners with addObservable and call
 * startTimer. Each tick reaches every listener in the order it was added, and onFinish restarts
 * the timer when the static loop flag is set. stop() tears everything down and drops the
 * singleton, so the next getInstance builds a fresh timer with the values it is given.
 */
package com.brivitor.basepay.timer;

import com.android.baselibrary.timer.CountDownTimer;
import com.android.baselibrary.utils.SystemUtil;
import com.brivitor.aop.util.LoggerDebug;

import java.util.ArrayList;
import java.util.List;

/**
 * description：支付订单剩余时间管理者
 *
 * 方法api调用流程:
 * PaymentTimerManager.getInstance().addObservable(this).startTimer();//启动倒计时
 * PaymentTimerManager.getInstance().removeAllObservable();//移除所有订阅者
 */
public class PaymentTimerManager extends CountDownTimer {
    /**
     * 全局，默认120秒
     */
    public static final long DEFAULT_SUM = 120000;


    private static final String TAG = "global_timer_log";
    /**
     * 订阅者集合
     */
    public List<OnPayTimerListener> timerListenerInterfaces = new ArrayList<>();
    /**
     * 单例对象
     */
    private static PaymentTimerManager instance;
    /**
     * 循环操作
     */
    private static volatile boolean isCircle;

    public PaymentTimerManager(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * 单例获取方式。
     *
     * @return
     */
    public static PaymentTimerManager getInstance() {
        // Defaults to 120000 ms in total with a 1000 ms step, and these apply only if no instance
        // exists yet.
        return getInstance(DEFAULT_SUM, 1000);
    }

    public static PaymentTimerManager getInstance(long millisInFuture, long countDownInterval) {
        // The instance is checked once without the lock and again inside it. Once an instance
        // exists its arguments are ignored: getInstance(60000, 500) after getInstance() still
        // returns the 120-second timer.
        if (null == instance) {
            synchronized (PaymentTimerManager.class) {
                if (null == instance) {
                    instance = new PaymentTimerManager(millisInFuture, countDownInterval);
                    instance.setmMillisInFuture(millisInFuture);
                }
            }
        }
        return instance;
    }

    /**
     * @param millisInFuture
     * 倒计时总时长
     * @param countDownInterval
     * 倒计时间隔
     * @param isCircle
     * 是否循环
     * @return
     */
    public static PaymentTimerManager getInstance(long millisInFuture, long countDownInterval, boolean isCircle) {
        if (null == instance) {
            synchronized (PaymentTimerManager.class) {
                if (null == instance) {
                    instance = new PaymentTimerManager(millisInFuture, countDownInterval);
                    instance.setmMillisInFuture(millisInFuture);
                }
            }
        }
        // Unlike the two-argument form, this sets the loop flag on every call, even when the
        // instance already existed.
        setIsCircle(isCircle);
        return instance;
    }

    /**
     * 定时任务完成之后是否要继续，true为继续，false为不重复
     *
     * @param isCircle
     */
    public static void setIsCircle(boolean isCircle) {
        // The flag is static and shared by every instance; stop() clears it.
        PaymentTimerManager.isCircle = isCircle;
    }

    /**
     * 判断定时任务完成之后是否要继续，true为继续，false为不重复
     *
     * @return
     */
    public static boolean isIsCircle() {
        return isCircle;
    }

    /**
     * 开启定时器
     */
    public void startTimer() {
        start();
    }

    /**
     * 定时器每次跳动时，在该方法内处理回调
     *
     * @param millisUntilFinished
     */
    @Override
    public void onTick(long millisUntilFinished) {
        LoggerDebug.i(TAG, "支付消耗倒计时");
        notifyObservableonTick(millisUntilFinished);

    }

    /**
     * 定时器时间完结，在该方法内处理请求回调
     */
    @Override
    public void onFinish() {
        LoggerDebug.i(TAG, "支付消耗倒计时结束");
        notifyObservableOnFinish();
        // Listeners hear about the finish before the restart, so in loop mode each cycle reports a
        // finish and then starts ticking again.
        if (isIsCircle()) {
            // 循环，则再次开始
            PaymentTimerManager.this.start();
        }
    }

    /**
     * 添加一个观察者
     *
     * @param anObservable
     */
    public PaymentTimerManager addObservable(OnPayTimerListener anObservable) {
        // Duplicates are judged by equals through contains, so adding the same listener twice
        // leaves one entry. It returns this so that startTimer can be chained.
        if (!timerListenerInterfaces.contains(anObservable)) {
            this.timerListenerInterfaces.add(anObservable);
            SystemUtil.out(TAG, "添加了倒计时监听：" + anObservable.toString());
        } else {
            SystemUtil.out(TAG, "无法添加了倒计时监听，因为已经有了：" + anObservable.toString());
        }
        return this;
    }

    /**
     * 通知观察者，倒计时结束
     */
    public void notifyObservableOnFinish() {
        // Walks the live list by index and calls each listener in the order it was added.
        for (int i = 0; i < this.timerListenerInterfaces.size(); i++) {
            this.timerListenerInterfaces.get(i).onPayTimerFinish();
        }
    }
    /**
     * 通知观察者，倒计时跳动
     *
     * @param millisUntilFinished
     */
    public void notifyObservableonTick(long millisUntilFinished) {
        for (int i = 0; i < this.timerListenerInterfaces.size(); i++) {
            this.timerListenerInterfaces.get(i).onPaylonTick(millisUntilFinished);
        }
    }

    /**
     * 移除一个观察者
     *
     * @param anObservable
     */
    public void removeObservable(OnPayTimerListener anObservable) {
        if (timerListenerInterfaces.contains(anObservable)) {
            this.timerListenerInterfaces.remove(anObservable);
            SystemUtil.out(TAG, "移除了倒计时成功：" + anObservable.toString());
        } else {
            SystemUtil.out(TAG, "移除了倒计时失败：" + anObservable.toString());
        }
    }

    /**
     * 移除所有观察者
     */
    public void removeAllObservable() {
        this.timerListenerInterfaces.clear();
    }

    /**
     * Works on the static singleton: it clears the listeners, turns looping off so onFinish won't
     * restart, cancels the timer and nulls the reference.
     */
    public void stop() {
        removeAllObservable();
        setIsCircle(false);
        if (null != instance) {
            instance.cancel();
            instance = null;
        }
    }

    /**
     * onPaylonTick receives the milliseconds left, and onPayTimerFinish fires once per finished
     * cycle.
     */
    public interface OnPayTimerListener {
        void onPaylonTick(long millisUntilFinished);
        void onPayTimerFinish();
    }
}
