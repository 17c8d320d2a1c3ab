/*
 * Process-wide repeating countdown that fans each tick and finish out to registered listeners, in
 * the order they were added. It is reached through the lazily built singleton. Because onFinish
 * calls start() again, it loops until stop() clears the listeners, cancels the timer and drops the
 * singleton. After that, the next getInstance call builds a fresh timer.
 */
package com.brivitor.device.timer;

import com.android.baselibrary.timer.CountDownTimer;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.device.timer.interfact.DeviceTimerListenerInterface;

import java.util.ArrayList;
import java.util.List;

public class PadDateTimerManager extends CountDownTimer {

    private static PadDateTimerManager instance;
    private String TAG = "device_timer_log" ;
    /**
     * Used with a one-second interval by the no-argument getInstance, so ticking is effectively
     * endless.
     */
    public static long DEFAULT_SUM = Long.MAX_VALUE;
    public List<DeviceTimerListenerInterface> timerListenerInterfaces = new ArrayList<>();

    public PadDateTimerManager(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * The sum and interval only matter when the singleton is created. Later calls return the
     * existing timer and ignore both values.
     */
    public static PadDateTimerManager getInstance(long sum, long jianGe) {
        if (instance == null) {
            synchronized (PadDateTimerManager.class) {
                if (instance == null) {
                    instance = new PadDateTimerManager(sum, jianGe);
                    instance.setmMillisInFuture(sum);
                }

            }
        }
        return instance;
    }

    public static PadDateTimerManager getInstance() {

        return getInstance(DEFAULT_SUM, 1000);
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
        start();
    }

    /**
     * Duplicates are rejected using equals. The method returns the static instance rather than
     * this, which is null after stop() has run.
     */
    public PadDateTimerManager addObservable(DeviceTimerListenerInterface dtli) {
        if (!timerListenerInterfaces.contains(dtli)) {
            timerListenerInterfaces.add(dtli);
            LoggUtils.i(TAG, "添加了倒计时监听：" + dtli.toString());
        } else {
            LoggUtils.i(TAG, "无法添加了倒计时监听，因为已经有了：" + dtli.toString());
        }
        return instance;
    }

    public void notifyObservableOnFinish() {
        // Listeners must not add or remove themselves from inside onFinish or onTick. The for-each
        // loop would then throw ConcurrentModificationException.
        for (DeviceTimerListenerInterface dtli : timerListenerInterfaces) {
            dtli.onFinish();
        }
    }

    public void notifyObservableonTick(long millisUntilFinished) {
        for (DeviceTimerListenerInterface dtli : timerListenerInterfaces) {
            dtli.onTick(millisUntilFinished);
            LoggUtils.i(TAG, "具体的倒计时监听：" + dtli.toString());
        }
    }


    public void removeObservable(DeviceTimerListenerInterface dtli) {
        if (timerListenerInterfaces.contains(dtli)) {
            timerListenerInterfaces.remove(dtli);
            LoggUtils.i(TAG, "移除了倒计时成功：" + dtli.toString());
        } else {
            LoggUtils.i(TAG, "移除了倒计时失败：" + dtli.toString());
        }

    }

    public void removeAllObservable() {
        timerListenerInterfaces.clear();
    }

    /**
     * Clears the listeners before cancelling. Any object that still holds the old reference keeps
     * a cancelled timer that is no longer the singleton.
     */
    public void stop() {
        removeAllObservable();
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }
}
