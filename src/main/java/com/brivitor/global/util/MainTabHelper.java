/*
 * Decides whether the news tab is shown from a server response and keeps that flag in
 * SharedPreferences under "tab_news". handleTab writes the flag and isShowNesTab reads it,
 * defaulting to false until something is stored.
 */
package com.brivitor.global.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.StringUtil;

public class MainTabHelper {

    public static void handleTab(Context context, JSONObject data) {
        JSONObject resultInfo = data.getJSONObject("resultInfo");
        boolean isShowNewsTab = false;
        try {
            //防止url没取到空指针，value值只要有值则展示
            isShowNewsTab = !StringUtil.isEmpty(resultInfo.getString("newsUrl"));

        } catch (Exception e) {

        }
        cacheNewsTab(context, isShowNewsTab);
    }

    public static void cacheNewsTab(Context context, boolean isShowTab) {
        // The application context is used for SpCache, so passing a short-lived context does not
        // affect which store is used.
        SpCache.getInstance(context.getApplicationContext()).put("tab_news", isShowTab);
    }

    public static boolean isShowNesTab(Context context) {
        return SpCache.getInstance(context.getApplicationContext()).get("tab_news", false);
    }

}
