package com.android.baselibrary.utils;

import android.net.Uri;

/**
 * 链接参数
 */
public class UrlUtils {

    /**
     * 链接中查询参数 name 的值，没有时返回 ""
     */
    public static String getValueByName(String url, String name) {
        if (StringUtil.isEmpty(url)) {
            return "";
        }
        String value = Uri.parse(url).getQueryParameter(name);
        return value == null ? "" : value;
    }
}
