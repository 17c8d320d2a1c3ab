package com.brivitor.global.util;

import android.text.TextUtils;
import android.util.Patterns;

/** Whether a text is an email address (the platform's address pattern). */
public class EmailUtils {

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }
}
