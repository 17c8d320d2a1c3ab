package com.brivitor.global.util;

import android.content.Context;

/** Keeps an account's (hashed) password under its id in the preferences. */
public class UserInfoStore {

    public static void save(String userId, String password, Context context) {
        PreferenceUtils.putString(context, "password_" + userId, password);
    }
}
