/*
 * Builds a coupon page link and opens it through WebViewHelper. The link carries the cached
 * session, user id, a server node and a fixed client version as query parameters.
 */
package com.brivitor.global.helper;

import android.app.Activity;

import com.android.basecomp.cache.idc.IdcCacheManager;

import brivitor.netlibrary.cache.SpCache;
import com.android.baselibrary.utils.LoggUtils;

/**
 * @describe 优惠券
 */
public class CouponOperatorHelper {
    /**
     * 拼接url进行打开
     *
     * @param webUrl
     */
    public void jumpToCuponWeb(Activity context, String webUrl) {
        // A missing cache entry becomes an empty value, so the parameter is still sent, as
        // "session=" or "uid=".
        String sessionId = "session=" + SpCache.getInstance(context.getApplicationContext()).get("userSession", "");
        String uid = "uid=" + SpCache.getInstance(context.getApplicationContext()).get("userId", "");
        // The node is "us" when IdcCacheManager reports isLosIdc, otherwise "tw".
        String serverNode = IdcCacheManager.getInstance().isLosIdc() ? "serverNode=us" : "serverNode=tw";
        String clientVersionCode = "clientVersion=" + String.valueOf(10066002);
        // The query is joined with "?", so webUrl must not already carry a query string.
        String mCouponUrl = webUrl + "?from=android&" + sessionId + "&" + uid + "&" + serverNode + "&" + clientVersionCode + "&utm_source=android&utm_medium=coupon";
        LoggUtils.i("coupon_log", "优惠劵链接：" + webUrl);
        WebViewHelper.jumpBrowerOrWebView(context, mCouponUrl, "");
    }
}
