/*
 * String helpers that split a URL into its scheme-and-host prefix and the rest, plus a host lookup
 * that falls back to a fixed string when parsing fails.
 */
package com.jalvinia.libnetwork.util;

import java.net.MalformedURLException;
import java.net.URL;

public class URLUtil {

    /**
     * 获取base url
     */
    public static String getBaseUrl(String url) {
        int schemeEndIndex = url.indexOf("://");
        if (schemeEndIndex == -1) {
            return "";
        }
        String rootUrl = url.substring(schemeEndIndex + 3);
        int apiSplitIndex = rootUrl.indexOf("/");
        String baseApiUrl = "";
        if (apiSplitIndex != -1) {
            baseApiUrl = rootUrl.substring(0, apiSplitIndex + 1);
        } else {
            baseApiUrl = rootUrl + "/";
        }
        return url.substring(0, schemeEndIndex + 3) + baseApiUrl;
    }

    /**
     * 根据Url获取其域名
     *
     * @param url Url
     * @return 域名
     */
    public static String getHostFromUrl(String url) {
        String defaultIp = "http://www.baidu.col";
        try {
            String ip = new URL(url).getHost();
            ip = (ip != null) ? ip : defaultIp;
            return ip;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return defaultIp;
        }
    }

    /**
     * 除去base url剩下的url path
     */
    public static String getUrlWithoutBase(String url) {
        String baseUrl = getBaseUrl(url);
        if (baseUrl.length() > url.length()) {
            return "";
        }
        return url.substring(baseUrl.length());
    }
}
