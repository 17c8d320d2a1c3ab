/*
 * Integer failure codes; GoogleLoginManager passes ERROR to loginFail when it has no sign-in
 * client.
 */
package com.brivitor.user.login;

/**
 * 登录错误类型和code
 */
public class LoginResultCode {
    //登录参数错误
    public static final int LOGIN_PARMAS_ERROR_CODE = 0x0001;
    //登录超时
    public final static int LOGIN_TIMEOUT_CODE = 0x0002;
    public final static int ERROR = 0x0003;
}
