/*
 * Declares one public String constant, USER_EMAIL, holding "userEmail".
 */
package com.android.basecomp.constant;

public class UserConstant {
    //用户邮箱
    public static final String USER_EMAIL = "userEmail";
}
