package com.android.basecomp.constant;

/**
 * Login kinds; the int code is what is stored with the user and sent as the login type.
 */
public enum LoginType {
    GOOGLE_LOGIN_TYPE(1),
    NORMAL_LOGIN_TYPE(2),
    FACEBOOK_LOGIN_TYPE(3),
    LINE_LOGIN_TYPE(4);

    private int loginType;

    LoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
