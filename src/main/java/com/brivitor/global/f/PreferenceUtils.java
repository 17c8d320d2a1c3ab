package com.brivitor.global.f;

import android.content.Context;

/** The name ForgetPasswordActivity uses for {@link com.brivitor.global.util.PreferenceUtils}, with its typed puts. */
public class PreferenceUtils extends com.brivitor.global.util.PreferenceUtils {

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }
}
