/*
 * Lazily created singleton implementing LoginInterfact, so that LoginManager.init can call init on
 * it alongside the Google and normal login managers.
 */
package com.brivitor.user.login.manager;

import android.app.Activity;

import com.brivitor.user.login.LoginInterfact;
import com.brivitor.user.login.LoginResultListener;
import com.brivitor.userapi.constant.LoginType;

public class FacebookLoginManager implements LoginInterfact {
    private static FacebookLoginManager instance;

    private FacebookLoginManager() {
    }

    public static FacebookLoginManager getInstance() {
        // Null is checked outside the lock so locking is skipped once the instance exists, and
        // again inside so two racing threads cannot both construct one.
        if (instance == null) {
            synchronized (GoogleLoginManager.class) {
                if (instance == null) {
                    instance = new FacebookLoginManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Activity context) {

    }

    @Override
    public void startLogin(Activity activity, LoginType loginType, String userName, String pw, LoginResultListener listener) {
    }
}
