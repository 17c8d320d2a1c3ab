/*
 * Intercepts every method annotated with NetCheck and runs it only when a top activity exists and
 * reports a network connection. Otherwise the call is dropped and a local broadcast goes to an
 * UnNetWorkBroadCast receiver that is registered only around that send. handle decides whether to
 * run, regist registers and broadcasts, and unRegist removes the receiver 200 ms later through the
 * handler.
 */
package com.brivitor.aop.aspectj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.basecomp.application.BaseApplication;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.Network;
import com.android.baselibrary.utils.SystemUtil;
import com.brivitor.aop.annotation.NetCheck;
import com.brivitor.aop.broadcast.UnNetWorkBroadCast;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class NetworkCheckAspectJ {

    /**
     * Handler's no-argument constructor binds to the Looper of the thread that creates this
     * aspect, and unRegist posts its delayed removal there.
     */
    private Handler handler = new Handler();

    /**
     * Created on the first failed check and then reused, so the unregister calls in regist and
     * unRegist always target the same instance.
     */
    private UnNetWorkBroadCast mNetWorkBroadCast;

    @Pointcut("execution(@com.brivitor.aop.annotation.NetCheck * *(..))")
    public void netcheckBehavor() {
    }


    @Around("netcheckBehavor()")
    public void netcheck(final ProceedingJoinPoint joinPoint) {
        Log.i("netcheck", "切面2");
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method method = methodSignature.getMethod();
        //是否存在NetCheck注解
        NetCheck netCheck = method.getAnnotation(NetCheck.class);
        // When the annotation is present, the original method runs only after handle returns true,
        // and any Throwable it throws is logged and swallowed, so callers never see it.
        if (netCheck != null) {
            LoggUtils.i("netcheck", "开始检查网络");

            if (handle()) {
                try {
                    LoggUtils.i("netcheck", "执行下一步");
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    LoggUtils.i("netcheck", "执行错误:" + throwable.getMessage());
                    throwable.printStackTrace();
                }
            } else {
                // With no network the annotated method is not run at all and is not retried later.
                regist();
            }

        }

    }


    /**
     * The top of the activity stack supplies the Context for the connectivity query. A null top
     * activity is reported through SystemUtil.error and treated the same as no connection.
     */
    public boolean handle() {
        Activity activity = ActivityStackManager.getInstance().topActivity();
        if (null == activity) {
            SystemUtil.error("ActivityStackManager topActivity 为 null 无法继续执行下去");
            return false;
        }
        if (!Network.isConnected(activity)) {
            return false;
        }
        return true;
    }


    /**
     * Unregistering before registering keeps a receiver left over from an earlier call in the 200
     * ms window from being registered twice, which would deliver the broadcast to it twice.
     */
    public void regist() {
        if (mNetWorkBroadCast == null) {
            mNetWorkBroadCast = new UnNetWorkBroadCast();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brivitor.localbroadcast.unnetwork");
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(mNetWorkBroadCast);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(
                mNetWorkBroadCast, intentFilter);
        LoggUtils.i("netcheck", "发送广播");
        Intent intent = new Intent("com.brivitor.localbroadcast.unnetwork");
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
        // LocalBroadcastManager.sendBroadcast only queues delivery on the main thread, so the
        // receiver must stay registered until that delivery runs; unRegist removes it after a
        // delay instead of at once.
        unRegist();

    }

    public void unRegist() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception from unregistering is ignored, so it never escapes into the
                // handler's thread.
                try {
                    LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(mNetWorkBroadCast);
                } catch (Exception e) {
                }
            }
        }, 200);

    }

    private Context getContext(Object target) {
        if (target instanceof Activity) {
            return (Activity) target;
        } else if (target instanceof Fragment) {
            return ((Fragment) target).getActivity();
        }
        if (target instanceof View) {
            return ((View) target).getContext();
        }
        return null;
    }


    /**
     * 是否有可用网络
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info;
        try {
            info = connectivityManager.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        LoggUtils.i("有网络连接");
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }


}
