/*
 * Chooses how H5 pages are opened and opens them. handleSwitch reads a server response and stores
 * either WEBVIEW or BROWSER in the shared Constant.H5_JUMP_TYPE. jumpBrowerOrWebView later reads
 * that value to pick the system browser or WebActivity, so handleSwitch must run first for the
 * server's choice to apply. jumpToOfficeWeb builds an order URL with session, user and tracking
 * query parameters, then hands it to the same dispatcher.
 */
package com.brivitor.global.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.global.activity.WebActivity;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.cache.SpCache;

/**
 * @Description : Webview辅助类
 */
public class WebViewHelper {
    public static void handleSwitch(JSONObject jsonObject) {
        JSONObject resultInfo = jsonObject.getJSONObject("resultInfo");
        String urlType = "";
        // A missing resultInfo, a missing redirectionMode or a null value throws inside this try,
        // which leaves urlType empty and selects WEBVIEW. Matching ignores case: "webview" gives
        // WEBVIEW, and any other non-empty value, such as "app", gives BROWSER.
        try {
            urlType = resultInfo.getString("redirectionMode").toUpperCase();
        } catch (Exception e) {

        }
        if (StringUtil.isEmpty(urlType)) {
            Constant.H5_JUMP_TYPE = "WEBVIEW";
        } else {
            if ("WEBVIEW".equals(urlType)) {
                Constant.H5_JUMP_TYPE = "WEBVIEW";
            } else {
                Constant.H5_JUMP_TYPE = "BROWSER";
            }
        }
    }

    /**
     * url becomes the prefix of a query string, so it must already end in ? or & because
     * from=android& is appended directly. With orderBizType 0 and isLosIdc false the result is url
     * +
     * from=android&session=S&uid=U&orderBizType=0&serverNode=tw&clientVersion=...&utm_source=android&utm_medium=order_new.
     * If no value is cached, the result carries an empty session= or uid=.
     */
    public static void jumpToOfficeWeb(Activity activity, String url, int orderBizType) {
        StringBuilder session = new StringBuilder();
        session.append("session=")
                .append(SpCache.getInstance(activity.getApplicationContext())
                        .get("userSession", ""));
        StringBuilder uid = new StringBuilder();
        uid.append("uid=")
                .append(SpCache.getInstance(activity.getApplicationContext())
                        .get("userId", ""));

        StringBuilder orderBiz = new StringBuilder();
        orderBiz.append("orderBizType=").append(orderBizType);


        StringBuilder serverNode = new StringBuilder();
        serverNode.append("serverNode=");
        if (IdcCacheManager.getInstance().isLosIdc()) {
            serverNode.append("us");
        } else {
            serverNode.append("tw");
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url).append("from=android&")
                .append(session).append("&")
                .append(uid).append("&")
                .append(orderBiz).append("&")
                .append(serverNode).append("&");
        stringBuilder.append("clientVersion=").append(100800201);
        stringBuilder.append("&utm_source=android");
        stringBuilder.append("&");
        // Only 0 counts as a new order. Every other value, negative ones included, gives
        // order_renew.
        if ("0".equals(String.valueOf(orderBizType))) {//新购
            stringBuilder.append("utm_medium=order_new");
        } else {//续费
            stringBuilder.append("utm_medium=order_renew");
        }
        // the session token is masked in the log
        LoggUtils.i("coupon_log", "跳转的url:" + stringBuilder.toString().replace(session.toString(), "session=***"));
        WebViewHelper.jumpBrowerOrWebView(activity, stringBuilder.toString(), "");
    }

    public static void jumBrower(Activity activity, String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // Any failure to start the view intent is swallowed, for example when no app handles the
        // URI, so the caller gets no signal.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }


    public static void jump2WebActivity(Activity activity, String url, String title) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // Unlike jumBrower, this startActivity call is not wrapped in a try, so a failure reaches
        // the caller. The URL and the title travel under the keys urlStr and webTitle.
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("urlStr", url);
        bundle.putString("webTitle", title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void jumpBrowerOrWebView(Activity activity, String url, String title) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // Only the exact string BROWSER opens the system browser. WEBVIEW and any other value open
        // WebActivity.
        if (Constant.H5_JUMP_TYPE.equals("BROWSER")) {
            jumBrower(activity, url);
        } else {
            jump2WebActivity(activity, url, title);
        }
    }

}
