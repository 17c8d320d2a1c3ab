/*
 * Holds integer status code constants, here one for login email verification.
 */
package com.brivitor.global.api;

public class BrivitorStatusCode {
    /** 登录验证邮箱验证码 */
    public static final int LOGIN_VALIT_EMAIL_CODE = 3401;
}
