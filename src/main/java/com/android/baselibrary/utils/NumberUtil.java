package com.android.baselibrary.utils;

/**
 * 数字解析
 */
public class NumberUtil {

    /**
     * 空串或非数字返回 0
     */
    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
