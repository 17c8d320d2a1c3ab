/*
 * Builds a query string from the cached session id, user id, server node and OS version code,
 * appends it to a given URL and opens the result in a browser or web view. The two methods differ
 * only in their utm_medium value, coupon or plan.
 */
package com.brivitor.mallapi.helper;

import android.app.Activity;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.helper.WebViewHelper;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;

public class CouponOperatorHelper {
    public void jumpToCuponWeb(Activity context, String url) {
        String session = "session=" + UserCacheManager.getInstance().getSessionId();
        String uid = "uid=" + UserCacheManager.getInstance().getUserId();
        String nodes = "";
        // The node parameter has only two values: us when isLosIdc is true, tw otherwise.
        if (IdcCacheManager.getInstance().isLosIdc()) {
            nodes = "serverNode=us";
        } else {
            nodes = "serverNode=tw";
        }
        String ver = "clientVersion=" + DeviceUtils.OSVersionCode();
        url = url + "?from=android&" + session + "&" + uid + "&" + nodes + "&" + ver + "&utm_source=android&utm_medium=coupon";
        // 日志中隐藏会话标识
        LoggUtils.i("coupon_log", "优惠劵链接：" + url.replace(session, "session=***"));
        WebViewHelper.jumpBrowerOrWebView(context, url, "");
    }

    public void jumpToPaypalWeb(Activity context, String url) {
        String session = "session=" + UserCacheManager.getInstance().getSessionId();
        String uid = "uid=" + UserCacheManager.getInstance().getUserId();
        String nodes = "";
        if (IdcCacheManager.getInstance().isLosIdc()) {
            nodes = "serverNode=us";
        } else {
            nodes = "serverNode=tw";
        }
        String ver = "clientVersion=" + DeviceUtils.OSVersionCode();
        // Same layout as the coupon link, with utm_medium=plan at the end.
        url = url + "?from=android&" + session + "&" + uid + "&" + nodes + "&" + ver + "&utm_source=android&utm_medium=plan";
        // 日志中隐藏会话标识
        LoggUtils.i("coupon_log", "优惠劵链接：" + url.replace(session, "session=***"));
        WebViewHelper.jumpBrowerOrWebView(context, url, "");
    }
}
