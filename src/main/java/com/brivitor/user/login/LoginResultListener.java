package com.brivitor.user.login;

import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.userapi.constant.LoginType;

/**
 * Outcome of a login; the managers call it only when it is non-null.
 * The login screens implement the methods with the userapi LoginType; the third-party login page
 * (LoginThirdActivity, LineLoginManager) uses the basecomp LoginType, which also has LINE. The
 * defaults hand a userapi-typed outcome on to the basecomp-typed method of the same name.
 */
public interface LoginResultListener {
    default void loginSuccess(LoginType loginType, LoginResultBean loginResultBean) {
        loginSuccess(com.android.basecomp.constant.LoginType.valueOf(loginType.name()), loginResultBean);
    }

    default void loginFail(LoginType loginType, int code, String error) {
        loginFail(com.android.basecomp.constant.LoginType.valueOf(loginType.name()), code, error);
    }

    default void loginSuccess(com.android.basecomp.constant.LoginType loginType, LoginResultBean loginResultBean) {
    }

    default void loginFail(com.android.basecomp.constant.LoginType loginType, int code, String error) {
    }

    default void loginCancel(com.android.basecomp.constant.LoginType loginType) {
    }
}
