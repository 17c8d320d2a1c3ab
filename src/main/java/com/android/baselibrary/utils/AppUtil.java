package com.android.baselibrary.utils;

/**
 * App-wide helpers.
 */
public class AppUtil {

    /**
     * 当前语言，如 zh_CN、en_US
     */
    public static String getLanguageType() {
        return DeviceUtils.getLanguageType();
    }
}
