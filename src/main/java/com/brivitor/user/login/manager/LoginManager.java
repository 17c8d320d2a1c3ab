/*
 * Routes logins to the per-provider managers. init prepares the Google, normal and Facebook
 * managers. The userapi-typed startLogin caches the chosen type and delegates to the matching
 * manager. The basecomp-typed startLogin remembers its listener in thirdListener, sends LINE to
 * LineLoginManager and maps other types by name. onReslutCallback takes the page's activity
 * result: LINE's goes to LineLoginManager, and Google's becomes an encrypted server login run by
 * GoogleLoginManager, reported to thirdListener. Calls must come in the order init, then
 * startLogin, then onReslutCallback, or Google sign-in fails or the result has no listener.
 */
package com.brivitor.user.login.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.util.TripleDesUtil;
import com.android.baselibrary.utils.MD5Util;
import com.brivitor.user.R;
import com.brivitor.user.helper.LoginCacheHelper;
import com.brivitor.user.login.LoginResultListener;
import com.brivitor.userapi.constant.LoginType;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import java.util.HashMap;
import java.util.Map;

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
     * Needs an Activity because the Google client is built from it; skipping this makes a Google
     * startLogin report ERROR.
     */
    public void init(Activity context) {
        GoogleLoginManager.getInstance().init(context);
        NormalLoginManager.getInstance().init(context);
        FacebookLoginManager.getInstance().init(context);
    }

    public void startLogin(Activity context, LoginType loginType, String userName, String pw, LoginResultListener listener) {
        if (loginType == LoginType.GOOGLE_LOGIN_TYPE) {
            // The login type is cached before the attempt, so it is recorded even when the sign-in
            // later fails.
            UserCacheManager.getInstance().cacheLoginTypeByGoogle();
            GoogleLoginManager.getInstance().startLogin(context, loginType, userName, pw, listener);
        } else if (loginType == LoginType.NORMAL_LOGIN_TYPE) {
            UserCacheManager.getInstance().cacheLoginTypeByEmail();
            NormalLoginManager.getInstance().startLogin(context, loginType, userName, pw, listener);
        } else if (loginType == LoginType.FACEBOOK_LOGIN_TYPE) {
        }
    }

    /**
     * The third-party login page (LoginThirdActivity), with the basecomp LoginType: LINE goes to
     * LineLoginManager, the others to the startLogin above. The listener is kept for the sign-in
     * result that comes back through onReslutCallback.
     */
    private LoginResultListener thirdListener;

    public void startLogin(Activity context, com.android.basecomp.constant.LoginType loginType, String userName, String pw, LoginResultListener listener) {
        // Overwritten on every call, LINE included, so the latest caller receives the result that
        // onReslutCallback produces.
        thirdListener = listener;
        if (loginType == com.android.basecomp.constant.LoginType.LINE_LOGIN_TYPE) {
            LineLoginManager.getInstance().startLogin(context, loginType, userName, pw, listener);
        } else {
            // Enum valueOf matches by constant name, so GOOGLE_LOGIN_TYPE becomes the userapi
            // GOOGLE_LOGIN_TYPE; a name with no userapi twin would throw IllegalArgumentException,
            // which is why LINE is handled first.
            startLogin(context, LoginType.valueOf(loginType.name()), userName, pw, listener);
        }
    }

    /**
     * The page's onActivityResult: LINE's answer (request code 10002) to LineLoginManager; Google's
     * account signs in at the server with the same params as LoginActivity.hanleGoogleLogin.
     */
    public void onReslutCallback(Activity context, com.android.basecomp.constant.LoginType loginType, int requestCode, int resultCode, Intent data) {
        // Both the type and the request code must match; any other combination is ignored without
        // telling the listener.
        if (loginType == com.android.basecomp.constant.LoginType.LINE_LOGIN_TYPE && requestCode == 10002) {
            LineLoginManager.getInstance().onActivityResult(context, requestCode, resultCode, data);
        } else if (loginType == com.android.basecomp.constant.LoginType.GOOGLE_LOGIN_TYPE && requestCode == GoogleLoginManager.GOOGLE_LOGIN_CODE) {
            GoogleSignInAccount account;
            try {
                // getResult throws ApiException when the sign-in failed or was cancelled, carrying
                // the Google status code.
                account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            } catch (ApiException e) {
                if (thirdListener != null) {
                    // The listener gets the Google status code with a generic localized message,
                    // not the exception text.
                    thirdListener.loginFail(loginType, e.getStatusCode(), context.getResources().getString(R.string.login_error));
                }
                return;
            }
            // A null account or one without email ends here silently, with no call to the
            // listener.
            if (account == null || TextUtils.isEmpty(account.getEmail())) {
                return;
            }
            // JSON built by hand: only the display name goes through jsonEscape, so a name such as
            // Ann "A" appears as Ann \"A\"; a null photo URL is written as the text null.
            String params = "{\"id\":\"" + account.getId() + "\",\"name\":\"" + jsonEscape(account.getDisplayName())
                    + "\",\"email\":\"" + account.getEmail() + "\",\"picture\":\"" + account.getPhotoUrl() + "\"}";
            long currTime = System.currentTimeMillis();
            // The same currTime is used for the encryption and sent as timeStamp, so the
            // ciphertext and timestamp stay paired.
            String desStr = TripleDesUtil.get3DES(params, currTime);
            Map<String, String> loginMap = new HashMap<>();
            // The signature is the MD5 of the ciphertext with a fixed suffix appended.
            loginMap.put("encryptParams", MD5Util.encode(desStr + "YOUR_SIGN_SALT"));
            loginMap.put("timeStamp", currTime + "");
            loginMap.put("params", desStr);
            loginMap.put("loginType", "google");
            // The params are cached before the server request is sent.
            LoginCacheHelper.cacheLoginParmas(loginMap);
            loginThird(context, loginMap, thirdListener);
        }
    }

    /**
     * The listener passed here replaces GoogleLoginManager's stored one and receives the server
     * result.
     */
    public void loginThird(Context context, Map<String, String> params, LoginResultListener listener) {
        GoogleLoginManager.getInstance().loginThird(context, params, listener);
    }

    /**
     * A value for a string of the hand-built Google params: quotes, backslashes and control
     * characters escaped as JSON has them; null stays "null".
     */
    public static String jsonEscape(String value) {
        // String.valueOf turns null into the four characters null, so a missing name is still
        // written as a string.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            // A quote or backslash gets a backslash in front: a"b becomes a\"b.
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                // Everything else, non-ASCII letters included, is copied unchanged.
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public void release() {

    }
}
