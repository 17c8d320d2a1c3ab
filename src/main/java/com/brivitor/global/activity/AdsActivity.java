/*
 * Shows a demo screen whose check method is routed through PermissionAspectJ before its body runs.
 * check builds a join point for itself and packs it, together with the activity, into an
 * AdsActivity$AjcClosure1. It then hands that closure and its PermissionCheck annotation to the
 * aspect's rxPermission. The aspect decides whether to proceed, and proceeding runs showCheck,
 * which shows a toast. The static join-point description is built once, when the class loads.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.aspectj.PermissionAspectJ;
import com.brivitor.global.R;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 权限校验的demo
 *
 */
public class AdsActivity extends BaseFirebaseActivity {
    /**
     * Caches the PermissionCheck annotation of check. It is looked up by reflection on the first
     * call and reused after that.
     */
    private static Annotation checkAnnotation;
    private static JoinPoint.StaticPart checkJoinPoint = null;

    static {
        // Runs once at class load, so checkJoinPoint is set before any call to check uses it.
        initJoinPoints();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initView() {

    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AdsActivity.java", AdsActivity.class);
        checkJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "check", "com.brivitor.global.activity.AdsActivity", "", "", "", "void"),
                47);
    }

    // 权限校验通过后执行的方法体
    static final void showCheck(AdsActivity activity, JoinPoint joinPoint) {
        Toast.makeText(activity, "check", Toast.LENGTH_LONG).show();
    }

    @PermissionCheck(value = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public void check() {
        try {
            JoinPoint joinPoint = Factory.makeJP(checkJoinPoint, this, this);
            PermissionAspectJ aspect = PermissionAspectJ.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AdsActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = checkAnnotation;
            if (annotation == null) {
                annotation = AdsActivity.class.getDeclaredMethod("check").getAnnotation(PermissionCheck.class);
                checkAnnotation = annotation;
            }
            // Anything thrown by the aspect or the proceeding closure, checked or not, reaches the
            // catch below.
            aspect.rxPermission(proceedingJoinPoint, (PermissionCheck) annotation);
        } catch (Throwable throwable) {
            // rethrow casts to an unchecked type parameter, so any Throwable, checked ones
            // included, propagates unchanged without being wrapped or declared.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
