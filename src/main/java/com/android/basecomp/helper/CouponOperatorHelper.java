/*
 * Builds a coupon or purchase page address by appending session, user id, server node, client
 * version, tracking and channel parameters to a base url. It logs the result with the session
 * value masked and opens it through WebViewHelper.jumpBrowerOrWebView, which picks the system
 * browser or WebActivity from the shared jump-type setting. Both methods share the same core
 * parameters; jumpToPayPalWeb takes its tracking values from UserPropertyManager and adds pad and
 * order fields.
 */
package com.android.basecomp.helper;

import android.app.Activity;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;

public class CouponOperatorHelper {

    /**
     * description: http请求方式跳转优惠劵/购买
     */
    public void jumpToCuponWeb(Activity activity, String url) {
        String sessionId = UserCacheManager.getInstance().getSessionId();
        String sessionKey = "session=" + sessionId;
        String userId = UserCacheManager.getInstance().getUserId();
        String userIdKey = "uid=" + userId;
        String serverNodeKey = "serverNode=tw";
        // Server node defaults to tw and becomes us only when IdcCacheManager.isLosIdc() returns
        // true.
        if (IdcCacheManager.getInstance().isLosIdc()) {
            serverNodeKey = "serverNode=us";
        }
        String clientVersion = "clientVersion=" + DeviceUtils.OSVersionCode();
        String channelCode = "channelCode=" + ChannelManager.getInstance().getChannelCode();
        String source = "utm_source=" + "android";
        String medium = "utm_medium=" + "coupon";

        // The query is started with '?', so url is expected to carry no query of its own. Values
        // are joined without URL encoding, and a null session or user id appears as the text null.
        String sb = url + "?from=android&" + sessionKey + "&" + userIdKey + "&" + serverNodeKey + "&" + clientVersion + "&" + source + "&" + medium + "&" + channelCode;
        // 日志中不输出会话id
        LoggUtils.i("coupon_log", "优惠劵/购买链接：" + sb.replace(sessionKey, "session=***"));
        WebViewHelper.jumpBrowerOrWebView(activity, sb, "");
    }

    /**
     * description: http请求方式跳转优惠劵/购买
     */
    public void jumpToPayPalWeb(Activity activity, String url, String padCode, String orderBizType) {
        String sessionId = UserCacheManager.getInstance().getSessionId();
        String sessionKey = "session=" + sessionId;
        String userId = UserCacheManager.getInstance().getUserId();
        String userIdKey = "uid=" + userId;
        String serverNodeKey = "serverNode=tw";
        if (IdcCacheManager.getInstance().isLosIdc()) {
            serverNodeKey = "serverNode=us";
        }
        String clientVersion = "clientVersion=" + DeviceUtils.OSVersionCode();
        // Unlike jumpToCuponWeb, source, medium and campaign come from UserPropertyManager rather
        // than the fixed android and coupon values.
        String medium = "utm_medium=" + UserPropertyManager.getInstance().getMedium();
        String channelCode = "channelCode=" + ChannelManager.getInstance().getChannelCode();
        // padCode and orderBizType are appended as given, so a null argument becomes the literal
        // text null.
        String innerPadCode = "padCode=" + padCode;
        String innerOrderBizType = "orderBizType=" + orderBizType;
        String innerUtmSource = "utm_source=" + UserPropertyManager.getInstance().getSource();
        String campaign = "utm_campaign=" + UserPropertyManager.getInstance().getCampaign();

        String sb = url + "?from=android&" + sessionKey + "&" + userIdKey + "&" + serverNodeKey + "&" + clientVersion + "&" + innerUtmSource + "&" + medium + "&" + channelCode + "&"
                + innerOrderBizType + "&" + campaign + "&" + innerPadCode;
        // 日志中不输出会话id
        LoggUtils.i("coupon_log", "优惠劵/购买链接：" + sb.replace(sessionKey, "session=***"));
        WebViewHelper.jumpBrowerOrWebView(activity, sb, "");
    }
}
