package com.brivitor.global.helper;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.constant.LogEventConstant;
import com.android.basecomp.http.SilentRequestResult;
import com.jalvinia.libnetwork.NetworkManager;

/**
 * Server side of BrivitorAnalyticsManager: one record, as a one-element JSON array, to the same
 * statistics path as the aop helper, with the event time ("ct") and the screen name ("screen").
 */
public class ServiceAnalyticsHelper {

    public static void postLogEvent(String category, String action, String label, String time, String screenName) {
        JSONObject record = new JSONObject();
        record.put("category", category);
        record.put("action", action);
        record.put("label", label);
        record.put("channelCode", ChannelManager.getInstance().getChannelCode());
        record.put("ct", time);
        record.put("screen", screenName);
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.BUIRED_LOG_URL)
                .param("userDataJsonStr", "[" + record.toJSONString() + "]")
                .execute()
                .subscribe(new SilentRequestResult() {
                });
    }

    /**
     * A page view: category "page", action "view".
     */
    public static void postScreen(String screenName) {
        postLogEvent(LogEventConstant.PAGE_CATEGORY, LogEventConstant.VIEW_ACTION, screenName,
                String.valueOf(System.currentTimeMillis()), screenName);
    }
}
