package com.brivitor.global.api;

import android.content.Context;

import com.brivitor.global.api.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/** The old screens' event report (a page, an action and how long it took), fire and forget. */
public class FeedbackApi extends AccountApi {

    private static final FeedbackApi INSTANCE = new FeedbackApi();

    public static FeedbackApi getInstance() {
        return INSTANCE;
    }

    public void reportEvent(Context context, String consumeTime, String sessionId, String pageCode, String actionId,
                            String category, String appVersion, Object tag, String state) {
        Map<String, String> params = new HashMap<>();
        params.put("consumeTime", consumeTime);
        params.put("pageCode", pageCode);
        params.put("actionId", actionId);
        params.put("category", category);
        params.put("appVersion", appVersion);
        params.put("state", state);
        post(BrivitorApi.BaseOsfingerauth, "fault/reportEvent.json", params, new ApiCallback(tag, category));
    }
}
