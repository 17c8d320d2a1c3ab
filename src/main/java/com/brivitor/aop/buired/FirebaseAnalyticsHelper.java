package com.brivitor.aop.buired;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.android.basecomp.application.BaseApplication;
import com.android.baselibrary.utils.StringUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Every overload sends the same event. The channel, fromType and value arguments are accepted but
 * never reach Firebase.
 */
public class FirebaseAnalyticsHelper {

    /**
     * * 产品埋点
     * @param category 事件原因
     * @param action 事件结果
     * @param description 事件标签
     * @param channel Firebase没有用这个字段
     */
    @SuppressLint("InvalidAnalyticsName")
    public static void logEvent(String category, String action, String description, String channel) {
        // The event name joins the two parts with an underscore, so "pay" and "success" give
        // "pay_success". A null part becomes the text "null".
        String eventName = category + "_" + action ;
        Bundle bundle = new Bundle();
        // A null or empty description is sent as an empty label rather than left out, so every
        // event carries a "label" parameter.
        bundle.putString("label", StringUtil.isEmpty(description)?"":description);
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(eventName, bundle);
    }

    /**
     * * 产品埋点
     * @param category 事件原因
     * @param action 事件结果
     * @param description 事件标签
     * @param channel Firebase没有用这个字段
     * @param fromType Firebase没有用这个字段
     */
    @SuppressLint("InvalidAnalyticsName")
    public static void logEvent(String category, String action, String description, String channel, String fromType) {
        // This uses the same name and label rules as the four-argument overload.
        String eventName = category + "_" + action ;
        Bundle bundle = new Bundle();
        bundle.putString("label", StringUtil.isEmpty(description)?"":description);
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(eventName, bundle);
    }

    /**
     * * 产品埋点
     * @param category 事件原因
     * @param action 事件结果
     * @param description 事件标签
     * @param value Firebase没有用这个字段
     * @param channel Firebase没有用这个字段
     */
    @SuppressLint("InvalidAnalyticsName")
    public static void logEvent(String category, String action, String description,long value, String channel) {
        String eventName = category + "_" + action ;
        Bundle bundle = new Bundle();
        bundle.putString("label", StringUtil.isEmpty(description)?"":description);
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(eventName, bundle);
    }

    /**
     * * 产品埋点
     * @param category 事件原因
     * @param action 事件结果
     * @param description 事件标签
     * @param channel Firebase没有用这个字段
     * @param fromType Firebase没有用这个字段
     * @param value Firebase没有用这个字段
     */
    @SuppressLint("InvalidAnalyticsName")
    public static void logEvent(String category, String action, String description, String channel, String fromType,long value) {
        String eventName = category + "_" + action ;
        Bundle bundle = new Bundle();
        bundle.putString("label", StringUtil.isEmpty(description)?"":description);
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(eventName, bundle);
    }

}
