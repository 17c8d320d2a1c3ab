/*
 * Lists the ways a user can sign in: Google, normal or Facebook.
 */
package com.brivitor.user.login;

public enum LoginType {

    /**
     * 谷歌登陆
     */
    GOOGLE_LOGIN_TYPE,

    /**
     * 普通登陆
     */
    NORMAL_LOGIN_TYPE,

    /**
     * facebook登陆
     */
    FACEBOOK_LOGIN_TYPE;
}
