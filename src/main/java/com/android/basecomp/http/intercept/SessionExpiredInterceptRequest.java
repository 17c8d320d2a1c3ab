/*
 * Handles the session-expired code (-9999 in the manager): toasts resultMsg, sends the user to the
 * login route and reports completion once logout returns.
 */
package com.android.basecomp.http.intercept;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.ToastHelper;

    /*session 过期*/
    public class SessionExpiredInterceptRequest implements InterceptRequest {
        @Override
        public void onIntercept(int errorCode, String body, OnInterceptListener listener) {
            if (null!=listener){
                listener.onInterceptProcess();
            }

            // A missing resultMsg yields an empty toast.
            JSONObject jsonObject = JSON.parseObject(body);
            String errorMsg = "";
            if (jsonObject.containsKey("resultMsg")) {
                errorMsg = jsonObject.getString("resultMsg");
            }
            ToastHelper.toastLong(errorMsg);
            logout();
            if (null!=listener){
                listener.onInterceptCompile();
            }
        }

        public void logout() {
            Activity activity = ActivityStackManager.getInstance().topActivity();
            // With no live activity, the login route opens from ARouter's own context and the
            // stack is not cleared.
            if (null == activity || activity.isDestroyed()) {
                ARouter.getInstance().build("/login/logins").navigation();
                return;
            }
            // On the login page itself only the toast shows; elsewhere all activities are finished
            // after the login route arrives.
            if (!"LoginActivity".equals(activity.getClass().getSimpleName())
            ) {   //如果当前页面不是登录页面
                ARouter.getInstance().build("/login/logins").navigation(activity, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityStackManager.getInstance().finishAllActivities();
                    }
                });


            }
        }
    }
