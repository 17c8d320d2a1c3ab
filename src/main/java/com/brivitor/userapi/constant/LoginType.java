/*
 * Maps each sign-in method to a fixed numeric code, which UserLocalDataManager stores as a string
 * on the user record.
 */
package com.brivitor.userapi.constant;

public enum  LoginType {
    GOOGLE_LOGIN_TYPE(1),
    NORMAL_LOGIN_TYPE(2),
    FACEBOOK_LOGIN_TYPE(3);

    private int loginType;

    LoginType(int loginType){
        this.loginType = loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
