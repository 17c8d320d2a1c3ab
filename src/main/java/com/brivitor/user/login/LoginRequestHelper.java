/*
 * Turns a successful third-party sign-in result into a server login request. It copies the token,
 * token type, client id and login type from the result bean into a parameter map, together with
 * the current time. It then caches that map through LoginCacheHelper and hands it to a new
 * LoginGooglePresenterImp bound to the caller's view. The request is sent from the top activity of
 * the stack rather than from the context passed in.
 */
package com.brivitor.user.login;

import android.content.Context;
import android.text.TextUtils;

import com.android.basecomp.constant.LoginType;
import com.android.baselibrary.utils.ActivityStackManager;
import com.brivitor.user.bean.ThirdLoginResultBean;
import com.brivitor.user.helper.LoginCacheHelper;
import com.brivitor.user.presenter.impl.LoginGooglePresenterImp;
import com.brivitor.user.view.LoginGoogleView;

import java.util.HashMap;
import java.util.Map;

public class LoginRequestHelper {

    public static void handleResult(Context activity, LoginType loginType, ThirdLoginResultBean loginResultBean, LoginGoogleView view) {
        String token = loginResultBean.getToken();
        String tokenType = loginResultBean.getThirdTokenType();
        String channelId = loginResultBean.getClientId();
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(String.valueOf(currentTimeMillis))) {
            return;
        }

        Map<String, String> mParams = new HashMap<>();
        mParams.put("timeStamp", String.valueOf(currentTimeMillis));
        mParams.put("loginType", loginResultBean.getLoginType());
        mParams.put("thirdToken", token);
        mParams.put("clientId", channelId);
        mParams.put("thirdTokenType", tokenType);

        // 缓存登录参数
        LoginCacheHelper.cacheLoginParmas(mParams);

        // The presenter reports back through the given view, so its success and fail callbacks
        // land on whatever LoginGoogleView the caller passed.
        LoginGooglePresenterImp presenterImp = new LoginGooglePresenterImp(view);
        presenterImp.loginThird(ActivityStackManager.getInstance().topActivity(), mParams);
    }
}
