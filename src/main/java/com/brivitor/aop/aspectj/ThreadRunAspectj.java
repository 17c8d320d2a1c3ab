/*
 * Runs methods annotated with ThreadRun on RxJava's io scheduler, a shared pool of worker threads.
 * A single placeholder item is emitted and observed on that scheduler, and the subscriber calls
 * proceed there while the advice returns to the caller right away.
 */
package com.brivitor.aop.aspectj;

import com.android.baselibrary.utils.LoggUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ThreadRunAspectj {


    // 注意这里指向的就是我们的ThreadRun注解
    @Pointcut("execution(@com.brivitor.aop.annotation.ThreadRun * *(..))")
    public void runThread() {
    }

    /**
     * Each call gets its own subscription, so two calls made in a row may run on different io
     * workers with no guaranteed order between them.
     */
    @Around("runThread()")
    public void runThread(final ProceedingJoinPoint joinPoint) {
        LoggUtils.i( "ThreadRunAspectj","准备在子线程运行");
        // The caller returns before the body runs on the worker thread. The method cannot hand
        // back a result, and its exceptions go to the RxJava global error handler.
        Observable.just("runThread")
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Throwables are printed and rethrown with their type kept. Exceptions and
                        // Errors pass through unchanged, and other Throwables are wrapped in
                        // RuntimeException to satisfy accept's signature.
                        try {
                            LoggUtils.i( "ThreadRunAspectj","当前线程运行");
                            joinPoint.proceed();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            if (throwable instanceof Exception) {
                                throw (Exception) throwable;
                            }
                            if (throwable instanceof Error) {
                                throw (Error) throwable;
                            }
                            throw new RuntimeException(throwable);
                        }
                    }
                });

    }

}
