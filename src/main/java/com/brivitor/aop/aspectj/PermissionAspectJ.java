/*
 * Intercepts methods annotated with PermissionCheck and runs them only once the listed permissions
 * are granted. A null or empty permission list lets the method run at once. Otherwise the host
 * Activity is taken from the call's target and PermissionManager is asked for the permissions. The
 * original method resumes from the grant callback, and a warning is shown on refusal.
 */
package com.brivitor.aop.aspectj;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.baselibrary.permission.PermissionManager;
import com.android.baselibrary.permission.callback.PhoneStatePermissionCallback;
import com.android.baselibrary.utils.SystemUtil;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.helper.PermissionTipHelper;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class PermissionAspectJ {


    private String TAG = "PermissionAspectJ";

    @Pointcut("execution(@com.brivitor.aop.annotation.PermissionCheck * *(..)) && @annotation(permissions)")
    public void permission(PermissionCheck permissions) {
    }


    @Around("permission(permissions)")
    public void rxPermission(final ProceedingJoinPoint joinPoint, PermissionCheck permissions) {
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();

        // A missing signature or method is reported through SystemUtil.error, and the annotated
        // method is skipped.
        if (methodSignature == null || methodSignature.getMethod() == null) {
            SystemUtil.error("PermissionCheck注解必须用在Activity或Fragment的方法上");
            return;
        }
        // Permissions are read from the method's own annotation, which is the same one bound to
        // the permissions parameter.
        String[] values = methodSignature.getMethod().getAnnotation(PermissionCheck.class).value();
        if (values != null) {
            //不需要校验
            if (values.length <= 0) {
                try {
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else {
                // The target is null for a static method, and a Fragment's host is null while it
                // is detached; both cases end in the error branch below.
                final Activity activity = getActivity(joinPoint.getTarget());
                if (activity != null) {
                    // The annotated method runs only inside the allow callback, so it may run
                    // after this advice has already returned; a Throwable from it is printed and
                    // swallowed.
                    PermissionManager.instance().request(activity, new PhoneStatePermissionCallback() {
                        @Override
                        public void phoneStatePermissionAllow(String permission) {
                            //允许之后的操作
                            try {
                                joinPoint.proceed();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }

                        }

                        // Both refusal paths only show a warning for the refused permission, and
                        // the annotated method is not run.
                        @Override
                        public void phoneStatePermissionRefuse(String permission) {
                            PermissionTipHelper.warn(activity,permission);

                        }

                        @Override
                        public void phoneStatePermissionNoAsk(String permission) {
                            PermissionTipHelper.warn(activity,permission);
                        }
                    }, values);

                } else {
                    SystemUtil.error("PermissionCheck注解必须用在Activity或Fragment的方法上");
                    return;
                }

            }
        } else {
            //不需要校验
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }
    }


    private Activity getActivity(Object target) {
        if (target instanceof Activity) {
            return (Activity) target;
        } else if (target instanceof Fragment) {
            return ((Fragment) target).getActivity();
        }
        return null;
    }

}
