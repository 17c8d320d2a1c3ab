/*
 * Handles the forced-exit code by toasting the server's resultMsg and routing to the login page,
 * with no dialog. onIntercept marks the interception active, parses the body, runs logout and
 * marks it complete right after, without waiting for navigation.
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

/*
主动下线
* */
    public class AutoOffLineInterceptRequest implements InterceptRequest {
        public static final String TAG = "AppRequestController";
        @Override
        public void onIntercept(int errorCode, String body, OnInterceptListener listener) {
         if (null!=listener){
             listener.onInterceptProcess();
         }

            String errorMsg="";
            // resultMsg is optional; without it the toast below shows an empty string.
            JSONObject jsonObject = JSON.parseObject(body);
            if (jsonObject.containsKey("resultMsg")) {
                errorMsg = jsonObject.getString("resultMsg");
            }
            logout(errorMsg);
            /*主动下线*/
            if (null!=listener){
                listener.onInterceptCompile();
            }
        }

        public void logout(String message) {
            Activity activity = ActivityStackManager.getInstance().topActivity();

            // With no live activity on top, nothing is shown or navigated, yet onIntercept still
            // reports completion.
            if (null == activity || activity.isDestroyed()) {
                return;
            }
            if (null!=activity) {
                if (!"LoginActivity".equals(activity.getClass().getSimpleName())
                ) {
                    //判断不是登录页面

                    ToastHelper.toastLong(message);

                    // onArrival fires once the login route is reached, and only then are all
                    // stacked activities finished; on the login page itself nothing happens.
                    ARouter.getInstance().build("/login/logins").navigation(activity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            ActivityStackManager.getInstance().finishAllActivities();

                        }
                    });


                }
            }

        }

    }
