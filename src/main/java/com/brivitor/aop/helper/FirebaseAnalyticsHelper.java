/*
 * Sends one event to Firebase Analytics through the application-wide instance. The event name is
 * category and action joined by an underscore, and label is the only bundle parameter.
 */
package com.brivitor.aop.helper;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.android.basecomp.application.BaseApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsHelper {

    /**
     * 上报埋点事件到Firebase，事件名为 category_action
     * @param category 事件分类
     * @param action 事件名称
     * @param label 事件值
     * */
    @SuppressLint("InvalidAnalyticsName")
    public static void logEvent(String category, String action, String label){
        // Example: category "home" with action "click" gives the event name "home_click".
        String uploadEvent = category + "_" + action ;
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(uploadEvent, bundle);
    }
}
