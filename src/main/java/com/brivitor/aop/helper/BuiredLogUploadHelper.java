package com.brivitor.aop.helper;

public class BuiredLogUploadHelper {

    /**
     * 上报埋点事件到Firebase和服务端
     * @param category 事件分类
     * @param action 事件名称
     * @param label 事件值
     * */
    public static void logEvent(String category, String action, String label){
        // Each event goes to Firebase first, then the same three values are posted to the server.
        FirebaseAnalyticsHelper.logEvent(category, action, label);
        ServiceAnalyticsHelper.postLogEvent(category, action, label);
    }
}
