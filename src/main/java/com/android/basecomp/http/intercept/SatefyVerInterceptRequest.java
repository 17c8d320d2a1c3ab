/*
 * Handles the new-device verification code. It toasts the server's resultMsg, reads the account
 * email from resultInfo and opens the email verification route with it. The interception is
 * reported complete before navigation starts.
 */
package com.android.basecomp.http.intercept;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.SystemUtil;
import com.android.baselibrary.utils.ToastHelper;

/*3401
新设备验证   提示之后,跳到邮箱验证页面
* */

    public class SatefyVerInterceptRequest implements InterceptRequest {
        @Override
        public void onIntercept(int errorCode, String body, OnInterceptListener listener) {
            if (null!=listener){
                listener.onInterceptProcess();
            }
            verificationNewDevice(errorCode,body,listener);
        }

        public void verificationNewDevice( int errorCode, String body,OnInterceptListener listener) {
            String errorMsg = "";
            JSONObject jsonObject = JSON.parseObject(body);
            if (jsonObject.containsKey("resultMsg")) {
                errorMsg = jsonObject.getString("resultMsg");
            }
            ToastHelper.toastLong(errorMsg);
            String userEmail = "";
            // resultInfo is expected in the body; when it lacks userEmail, the error is logged and
            // the route still opens with an empty email.
            JSONObject jsonObject1 = jsonObject.getJSONObject("resultInfo");
            if (jsonObject1.containsKey("userEmail")) {
                userEmail = jsonObject1.getString("userEmail");
            }else {
                SystemUtil.error("接口返回3314 但是未返回用户邮箱");
            }
            if (null!=listener){
                listener.onInterceptCompile();
            }
            // navigation() without an activity lets ARouter start the page from its own context.
            ARouter.getInstance().build("/userlayer/email_satefy_ver")
                    .withString("email",userEmail)
                    .navigation();
        }

    }
