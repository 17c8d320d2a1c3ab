package com.brivitor.global.advertising;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.cache.SpCache;

/**
 * 服务器时间差: local clock minus the server time of the config answer (resultInfo.serverTime),
 * kept so request timestamps follow the server clock.
 */
public class ComputeServiceTimeHelper {

    private static final String SPACE_TIME_KEY = "service_space_time";

    public static void startComputeSave(Context context, JSONObject obj) {
        try {
            long serverTime = obj.getJSONObject("resultInfo").getLong("serverTime");
            long spaceTime = System.currentTimeMillis() - serverTime;
            SpCache.getInstance(context).put(SPACE_TIME_KEY, String.valueOf(spaceTime));
        } catch (Exception e) {
            initFail(context);
        }
    }

    /**
     * No server time: requests use the local clock.
     */
    public static void initFail(Context context) {
        SpCache.getInstance(context).put(SPACE_TIME_KEY, "0");
    }

    public static long getSpaceTime(Context context) {
        try {
            return Long.parseLong(SpCache.getInstance(context).get(SPACE_TIME_KEY, "0"));
        } catch (Exception e) {
            return 0;
        }
    }
}
