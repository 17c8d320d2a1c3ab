package com.brivitor.user.login;

import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.userapi.constant.LoginType;

/**
 * Outcome of a login; the managers call it only when it is non-null.
 */
public interface LoginResultListener {
    void loginSuccess(LoginType loginType, LoginResultBean loginResultBean);
    void loginFail(LoginType loginType,int code,String error);
}
