package com.brivitor.user.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the params of the latest login request, so the device verification (code 3401) can send
 * the same login again with its code.
 */
public class LoginCacheHelper {

    private static Map<String, String> mCurrentLoginParmas = new HashMap<>();

    public static void cacheLoginParmas(Map<String, String> parmas) {
        mCurrentLoginParmas = parmas;
    }

    public static Map<String, String> getmCurrentLoginParmas() {
        return mCurrentLoginParmas;
    }
}
