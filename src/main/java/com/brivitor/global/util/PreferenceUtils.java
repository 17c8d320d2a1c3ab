package com.brivitor.global.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's preferences, typed by the value (or default) given: Integer, else String.
 */
public class PreferenceUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        if (value instanceof Integer) {
            sp(context).edit().putInt(key, (Integer) value).apply();
        } else {
            sp(context).edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp(context).getInt(key, (Integer) defaultValue);
        }
        return sp(context).getString(key, String.valueOf(defaultValue));
    }
}
