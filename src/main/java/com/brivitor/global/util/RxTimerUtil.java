/*
 * Runs a single countdown on a shared helper and calls back when it ends. countDown subscribes a
 * new observer to a one-shot timer of the given seconds and keeps it so cancel can dispose it,
 * which stops finish from being called. Because newInstance returns one shared object, each new
 * countdown replaces the stored observer, and cancel then reaches only the latest one.
 */
package com.brivitor.global.util;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil {

    private static RxTimerUtil timerUtil;
    private DisposableObserver timerObserver;

    private RxTimerUtil() {

    }

    public static RxTimerUtil newInstance() {
        if (timerUtil == null) {
            timerUtil = new RxTimerUtil();
        }
        return timerUtil;
    }

    public void countDown(int time, final TimerFinishCallback callback) {
        timerObserver = new DisposableObserver<Long>() {

            @Override
            public void onNext(Long value) {

            }

            @Override
            public void onError(Throwable e) {
                callback.error();
            }

            @Override
            public void onComplete() {
                callback.finish();
            }

        };
        // Observable.timer emits a single 0 and then completes, so onNext ignores that value and
        // onComplete delivers finish. It runs on RxJava's computation scheduler, so the callbacks
        // arrive on that thread and not the caller's.
        Observable.timer(time, TimeUnit.SECONDS).subscribe(timerObserver);
    }

    public interface TimerFinishCallback {
        void finish();
        void error();
    }

    public void cancel() {
        if (timerObserver != null && !timerObserver.isDisposed()) {
            timerObserver.dispose();
        }
    }
}
