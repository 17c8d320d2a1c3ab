/*
 * Wraps every method annotated with Debug in around-advice that lets its body run only in a debug
 * build. In any other build the call returns at once and does nothing, and a Throwable thrown by
 * the body is printed rather than passed to the caller.
 */
package com.brivitor.aop.aspectj;

import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.aop.annotation.Debug;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class DebugAspectJ {

    @Pointcut("execution(@com.brivitor.aop.annotation.Debug * *(..))")
    public void debugBehavor() {
    }


    @Around("debugBehavor()")
    public void netcheck(final ProceedingJoinPoint joinPoint) {
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method method = methodSignature.getMethod();
        //是否存在Debug注解
        Debug debug = method.getAnnotation(Debug.class);
        // Both conditions must hold; if either fails, proceed is never called and the original
        // method body is skipped entirely.
        if (debug != null && DeviceUtils.isDebug()) {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

    }

}
