package com.brivitor.user.login.manager;

import android.app.Activity;
import android.content.Context;

import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.user.login.LoginResultListener;
import com.brivitor.userapi.constant.LoginType;

import java.util.Map;

/**
 * Entry point that sends each login to the channel manager for its LoginType.
 */
public class LoginManager {
    private static LoginManager instance;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }


    /**
     * Initialises every channel; Google needs the Activity to build its sign-in client.
     */
    public void init(Activity context) {
        GoogleLoginManager.getInstance().init(context);
        NormalLoginManager.getInstance().init(context);
        FacebookLoginManager.getInstance().init(context);
    }

    public void startLogin(Activity context, LoginType loginType, String userName, String pw, LoginResultListener listener) {
        if (loginType == LoginType.GOOGLE_LOGIN_TYPE) {
            // The chosen login type is cached before the login starts, so it stays saved even if
            // the login fails.
            UserCacheManager.getInstance().cacheLoginTypeByGoogle();
            GoogleLoginManager.getInstance().startLogin(context, loginType, userName, pw, listener);
        } else if (loginType == LoginType.NORMAL_LOGIN_TYPE) {
            UserCacheManager.getInstance().cacheLoginTypeByEmail();
            NormalLoginManager.getInstance().startLogin(context, loginType, userName, pw, listener);
        } else if (loginType == LoginType.FACEBOOK_LOGIN_TYPE) {
        }
    }

    /**
     * Only the Google server step goes through here.
     */
    public void loginThird(Context context, Map<String, String> params, LoginResultListener listener) {
        GoogleLoginManager.getInstance().loginThird(context, params, listener);
    }

    public void release() {

    }
}
