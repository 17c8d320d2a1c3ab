/*
 * Weaves tracking into every method annotated with BuriedTrace. After the method finishes, the
 * advice reads the annotation's category, action, label and screen values, logs them and hands
 * them to BuiredLogUploadHelper.logEvent.
 */
package com.brivitor.aop.aspectj;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class BuiredAspectJ {


    private String TAG = "BuiredAspectJ";

    @Pointcut("execution(@com.brivitor.aop.annotation.BuriedTrace * *(..)) && @annotation(buriedTrace)")
    public void buired(BuriedTrace buriedTrace) {
    }


    @After("buired(buriedTrace)")
    public void buiredReport(final JoinPoint joinPoint, BuriedTrace buriedTrace) {
        String category = buriedTrace.category();
        String action = buriedTrace.action();
        String label = buriedTrace.label();
        String scrren = buriedTrace.scrren();
        LoggUtils.i(TAG, "埋点:" + buriedTrace.category() + "   " + buriedTrace.action() + "   " + buriedTrace.label());
        BuiredLogUploadHelper.logEvent(category, action, label, scrren);
    }
}
