package com.brivitor.user.login;

import android.app.Activity;

import com.brivitor.userapi.constant.LoginType;

/**
 * LoginManager calls init on every implementation and picks one for startLogin by LoginType.
 */
public interface LoginInterfact {
    void init(Activity context);
    void startLogin(Activity context, LoginType loginType, String userName, String pw, LoginResultListener listener);
}
