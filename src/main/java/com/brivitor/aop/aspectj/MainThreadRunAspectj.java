/*
 * Makes each method annotated with MainThreadRun execute on the Android main thread. The advice
 * emits one placeholder item through an RxJava Observable, moves it onto the main-thread scheduler
 * and calls proceed inside the subscriber, then returns immediately.
 */
package com.brivitor.aop.aspectj;

import com.android.baselibrary.utils.LoggUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class MainThreadRunAspectj {


    // 注意这里指向的就是我们的MainThreadRun注解
    @Pointcut("execution(@com.brivitor.aop.annotation.MainThreadRun * *(..))")
    public void runMainThread() {
    }

    /**
     * The body is queued even when the advice is already running on the main thread, so it always
     * runs after the call site has returned, never inline.
     */
    @Around("runMainThread()")
    public void mainUIThread(final ProceedingJoinPoint joinPoint) {
        LoggUtils.i("特么的啊啊啊啊");
        // observeOn posts the body to the main looper, so the caller returns before it runs. Any
        // return value is lost, and exceptions go to the RxJava global error handler.
        Observable.just("share")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Throwables are printed and rethrown with their type kept. Exceptions and
                        // Errors are thrown as they are, and anything else is wrapped in
                        // RuntimeException, because accept may only declare Exception.
                        try {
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
