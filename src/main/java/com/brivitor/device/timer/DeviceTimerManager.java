/*
 * Keeps one app-wide repeating countdown and fans its ticks out to registered listeners.
 * getInstance creates the single instance on first use, by default with a total of Long.MAX_VALUE
 * ms and a 1000 ms interval. After startTimer, each onTick goes to every listener in registration
 * order, and onFinish notifies them and starts the countdown over. stop drops all listeners,
 * cancels the countdown and clears the instance, so the next getInstance builds a fresh one.
 */
package com.brivitor.device.timer;

import com.android.baselibrary.timer.CountDownTimer;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.device.timer.interfact.DeviceTimerListenerInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * description：设备控制的计时器管理类
 */
public class DeviceTimerManager extends CountDownTimer {

    private static DeviceTimerManager instance;
    public static long DEFAULT_SUM = Long.MAX_VALUE;
    /**
     * Listener list in registration order; it is not synchronized.
     */
    public List<DeviceTimerListenerInterface> timerListenerInterfaces = new ArrayList<>();
    private String TAG = "device_timer_log";

    /**
     * @param millisInFuture    总时间
     * @param countDownInterval 间隔时间
     */
    public DeviceTimerManager(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public static DeviceTimerManager getInstance() {
        return getInstance(DEFAULT_SUM, 1000);
    }

    /**
     * The arguments matter only for the call that creates the instance. Once it exists, later
     * calls return it unchanged whatever values they pass.
     */
    public static DeviceTimerManager getInstance(long millisInFuture, long countDownInterval) {
        if (instance == null) {
            synchronized (DeviceTimerManager.class) {
                if (instance == null) {
                    instance = new DeviceTimerManager(millisInFuture, countDownInterval);
                    instance.setmMillisInFuture(millisInFuture);
                }
            }
        }
        return instance;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        notifyObservableonTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        notifyObservableOnFinish();
        // Restarting from onFinish makes the countdown loop, so listeners see one onFinish per
        // cycle followed by a new run of ticks.
        start();
    }

    /**
     * 添加一个观察者
     *
     * @param timerListenerInterface
     */
    public DeviceTimerManager addObservable(DeviceTimerListenerInterface timerListenerInterface) {
        // contains uses equals, so registering the same listener twice leaves one entry, which is
        // notified once per tick.
        if (!timerListenerInterfaces.contains(timerListenerInterface)) {
            timerListenerInterfaces.add(timerListenerInterface);
            LoggUtils.i(TAG, "添加了倒计时监听：" + timerListenerInterface.toString());
        } else {
            LoggUtils.i(TAG, "无法添加了倒计时监听，因为已经有了：" + timerListenerInterface.toString());
        }
        // Returns the shared instance for chaining. After stop, this is null until getInstance
        // runs again.
        return instance;
    }

    /**
     * 移除一个观察者
     *
     * @param timerListenerInterface
     */
    public void removeObservable(DeviceTimerListenerInterface timerListenerInterface) {
        if (timerListenerInterfaces.contains(timerListenerInterface)) {
            timerListenerInterfaces.remove(timerListenerInterface);
            LoggUtils.i(TAG, "移除了倒计时成功：" + timerListenerInterface.toString());

        } else {
            LoggUtils.i(TAG, "移除了倒计时失败：" + timerListenerInterface.toString());

        }
    }

    /**
     * 移除所有的观察者
     */
    public void removeAllObservable() {
        timerListenerInterfaces.clear();
    }

    public void stop() {
        removeAllObservable();
        if (instance != null) {
            instance.cancel();
            // After this, getInstance creates a new timer with whatever arguments it is then
            // given, and that timer has to be started again.
            instance = null;
        }
    }

    public void startTimer() {
        start();
    }

    public void notifyObservableonTick(long millisUntilFinished) {
        for (DeviceTimerListenerInterface observable : timerListenerInterfaces) {
            observable.onTick(millisUntilFinished);
            LoggUtils.i(TAG, "具体的倒计时监听：" + observable.toString());
        }
    }

    public void notifyObservableOnFinish() {
        for (DeviceTimerListenerInterface observable : timerListenerInterfaces) {
            observable.onFinish();
        }
    }

}
