package com.brivitor.webview.helper;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Tells whether an http(s) address is an app link: one that names an app page through its
 * "module"/"page" query parameters (or the redeem-code buy page), so the app opens the page itself.
 */
public class AppProtocolCheckHelper {

    public static boolean isAppProtocolHttps(String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("https:") || url.startsWith("http:"))) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            if (!TextUtils.isEmpty(uri.getQueryParameter("module")) || !TextUtils.isEmpty(uri.getQueryParameter("page"))) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return url.contains("app/redeem-code/buy");
    }
}
