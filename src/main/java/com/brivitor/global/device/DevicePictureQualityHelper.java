/*
 * Converts the client's video quality levels into the player SDK's levels, applies the chosen
 * level to an SWPlayer, and records an analytics event for it. The two arrays are inverse lookups:
 * VIDEO_QUALITY_MAP_2_SDK is indexed by client level and VIDEO_QUALITY_MAP_2_CLIENT by SDK level,
 * so client AUTO (4) becomes SDK 0 and SDK 0 maps back to 4.
 */
package com.brivitor.global.device;

import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.fenvitia.play.SWPlayer;

import com.android.baselibrary.utils.LoggUtils;

public class DevicePictureQualityHelper {
    /**
     * 720P
     */
    public static final int VIDEO_QUAILTY_720P = 0;
    /**
     * 480P
     */
    public static final int VIDEO_QUAILTY_480P = 1;
    /**
     * 360P
     */
    public static final int VIDEO_QUAILTY_360P = 2;
    /**
     * 240P
     */
    public static final int VIDEO_QUAILTY_240P = 3;
    /**
     * 自动
     */
    public static final int VIDEO_QUAILTY_AUTO = 4;
    /**
     * 客户端枚举与SDK枚举的对应关系
     */
    public static final int[] VIDEO_QUALITY_MAP_2_CLIENT = {4, 0, 1, 2, 3};
    public static final int[] VIDEO_QUALITY_MAP_2_SDK = {1, 2, 3, 4, 0};


    /**
     * clientQuality should be one of the VIDEO_QUAILTY_ constants, and values at or above the
     * table length are not sent to the player. The log line and the analytics event still run when
     * swPlayer is null, so an event can be recorded even though the player did not change.
     */
    public static void qualityReset(SWPlayer swPlayer, int clientQuality) {
        //0交给SDK的是1 1交给SDK的是2 2交给SDK的是3 3交给SDK的是4 4交给SDK的是0
        if (swPlayer != null && clientQuality < VIDEO_QUALITY_MAP_2_SDK.length) {
            swPlayer.getDataSource().setVideoLevel(VIDEO_QUALITY_MAP_2_SDK[clientQuality]);
        }
        LoggUtils.i("画质更改为：" + clientQuality);

        // Each known level sends one event labelled with its resolution or AUTO, and any other
        // value records nothing.
        switch (clientQuality) {
            case VIDEO_QUAILTY_720P:
                BrivitorAnalyticsManager.logEvent(null, "control", "quality", "720P", "PlayActivity");
                break;
            case VIDEO_QUAILTY_480P:
                BrivitorAnalyticsManager.logEvent(null, "control", "quality", "480P", "PlayActivity");
                break;
            case VIDEO_QUAILTY_360P:
                BrivitorAnalyticsManager.logEvent(null, "control", "quality", "360P", "PlayActivity");
                break;
            case VIDEO_QUAILTY_240P:
                BrivitorAnalyticsManager.logEvent(null, "control", "quality", "240P", "PlayActivity");
                break;
            case VIDEO_QUAILTY_AUTO:
                BrivitorAnalyticsManager.logEvent(null, "control", "quality", "AUTO", "PlayActivity");
                break;
            default:
                break;
        }

    }
}
