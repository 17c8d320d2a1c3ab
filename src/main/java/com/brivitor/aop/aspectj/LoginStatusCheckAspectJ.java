/*
 * Runs methods annotated with LoginStatusCheck only when the cached user id is non-empty.
 * Otherwise the annotation's tracking fields are packed into a PageUtmArgBean, and the user is
 * sent to the login route in one of three ways: straight away, after a short toast, or through a
 * reminder dialog on the activity that owns the intercepted object. getActivity and loginTip serve
 * the dialog path. When no activity can be found, they fall back to plain navigation.
 */
package com.brivitor.aop.aspectj;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.helper.LoginStatusHelper;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.aop.annotation.LoginStatusCheck;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class LoginStatusCheckAspectJ {

    // 注意这里指向的就是我们的LoginStatusCheck注解
    @Pointcut("execution(@com.brivitor.aop.annotation.LoginStatusCheck * *(..)) && @annotation(loginStatusCheck)")
    public void loginCheck(LoginStatusCheck loginStatusCheck) {
    }

    /**
     * The pointcut binds the annotation instance as loginStatusCheck, but the body reads it again
     * by reflection from the resolved method signature.
     */
    @Around("loginCheck(loginStatusCheck)")
    public void loginCheckAction(ProceedingJoinPoint joinPoint, LoginStatusCheck loginStatusCheck) {
        // A null or empty user id counts as logged out, and in that case the annotated method body
        // never runs.
        if (TextUtils.isEmpty(UserCacheManager.getInstance().getUserId())) {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            // If the resolved method carries no LoginStatusCheck, the final else branch opens the
            // login page with no tracking bean attached.
            LoginStatusCheck annotation = method.getAnnotation(LoginStatusCheck.class);
            if (annotation != null) {
                String category = annotation.category();
                String action = annotation.action();
                String label = annotation.label();
                String nextJumPath = annotation.nextJumPath();
                boolean isTip = annotation.isTip();
                boolean isToastStyle = annotation.isToastStyle();
                LoggUtils.i("LoginStatusCheckAspectJ", "isToastStyle:" + isToastStyle + " isTip：" + isTip);
                String tip = annotation.tip();
                // All three branches below reuse this one bean, so the login page receives the
                // annotation's category, action, label and next path whichever way it is reached.
                PageUtmArgBean arg = new PageUtmArgBean(category, action, label, true, false, nextJumPath);
                // The branch is chosen as follows. When isTip is false, the code jumps silently.
                // When isTip is true and isToastStyle is true, it toasts the tip (only if
                // non-empty) and then jumps. When isTip is true and isToastStyle is false,
                // loginTip decides between a dialog and a jump.
                if (!isTip) {
                    ARouter.getInstance().build("/user_layer/third_logins")
                            .withSerializable("page_utm_arg", arg).navigation();
                } else if (isToastStyle) {
                    if (!TextUtils.isEmpty(tip)) {
                        ToastHelper.toastShort(tip);
                    }
                    LoggUtils.i("LoginStatusCheckAspectJ", "直接跳转到登录页");
                    ARouter.getInstance().build("/user_layer/third_logins")
                            .withSerializable("page_utm_arg", arg).navigation();
                } else {
                    // getTarget is the object whose method was intercepted. For a static method it
                    // is null, so getActivity returns null and loginTip navigates directly.
                    Activity activity = getActivity(joinPoint.getTarget());
                    LoggUtils.i("LoginStatusCheckAspectJ", "activity:" + activity);
                    loginTip(activity, tip, arg);
                }
            } else {
                ARouter.getInstance().build("/user_layer/third_logins").navigation();
            }
        } else {
            LoggUtils.i("LoginStatusCheckAspectJ", "已登录 不阻碍执行下一步");
            // Throwables from the annotated method are printed and swallowed here, so the caller
            // never sees them.
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * A host is found only for an Activity or an androidx Fragment target. A detached Fragment
     * yields null, as does any other type.
     */
    private Activity getActivity(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        return null;
    }

    /**
     * The dialog needs a host activity. Without one, the user goes straight to login with the same
     * bean, and the tip text is not shown.
     */
    public void loginTip(Activity activity, String tip, PageUtmArgBean bean) {
        if (activity != null) {
            LoginStatusHelper.getInstance().loginTipDialog(activity, "登录提醒", tip, bean);
        } else {
            ARouter.getInstance().build("/user_layer/third_logins")
                    .withSerializable("page_utm_arg", bean).navigation();
        }
    }

}
