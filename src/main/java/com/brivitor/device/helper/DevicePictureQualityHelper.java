/*
 * Applies a chosen video quality to the player and fires a tracking call for it. The index is
 * translated through VIDEO_QUALITY_MAP_2_SDK before it reaches the SDK. The tracking switch,
 * however, uses the untranslated index. Each tracking method has an empty body and carries only
 * its BuriedTrace label.
 */
package com.brivitor.device.helper;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.fenvitia.play.SWPlayer;

/**
 * @Description 画质控制类
 */

public class DevicePictureQualityHelper {
    public static final int VIDEO_QUAILTY_720P = 0;
    public static final int VIDEO_QUAILTY_480P = 1;
    public static final int VIDEO_QUAILTY_360P = 2;
    public static final int VIDEO_QUAILTY_240P = 3;
    public static final int VIDEO_QUAILTY_AUTO = 4;

    /**
     * Position i holds a quality constant. For example, position 0 holds AUTO (4) and position 1
     * holds 720P (0). This table is the inverse of VIDEO_QUALITY_MAP_2_SDK.
     */
    public static final int[] VIDEO_QUALITY_MAP_2_CLIENT = {VIDEO_QUAILTY_AUTO,
            VIDEO_QUAILTY_720P,
            VIDEO_QUAILTY_480P,
            VIDEO_QUAILTY_360P,
            VIDEO_QUAILTY_240P
    };
    /**
     * Maps index to SDK level as 0→1, 1→2, 2→3, 3→4 and 4→0. For example, index 0 sends 480P (1)
     * to the SDK.
     */
    public static final int[] VIDEO_QUALITY_MAP_2_SDK = {VIDEO_QUAILTY_480P,
            VIDEO_QUAILTY_360P,
            VIDEO_QUAILTY_240P,
            VIDEO_QUAILTY_AUTO,
            VIDEO_QUAILTY_720P
    };

    /**
     * SDK的画质设置
     */
    public static void qualityReset(SWPlayer swPlayer, int index) {
        // A null player skips only the SDK call, so logging and tracking still run. Indexes of 5
        // or more are not sent. A negative index would throw on the array read.
        if (swPlayer != null) {
            if (index < VIDEO_QUALITY_MAP_2_SDK.length) {
                swPlayer.getDataSource().setVideoLevel(VIDEO_QUALITY_MAP_2_SDK[index]);
            }
        }
        LoggUtils.i("画质更改为：" + index);
        // With index 0, the SDK receives level 1, but this switch fires the 720P event, because it
        // reads the raw index.
        switch (index) {
            case VIDEO_QUAILTY_720P:
                padQuailty720PBuired();
                break;
            case VIDEO_QUAILTY_480P:
                padQuailty480PBuired();
                break;
            case VIDEO_QUAILTY_240P:
                padQuailty240PBuired();
                break;
            case VIDEO_QUAILTY_360P:
                padQuailty360PBuired();
                break;
            case VIDEO_QUAILTY_AUTO:
                padQuailtyAutoBuired();
                break;
        }
    }

    @BuriedTrace(category = "control", action = "quality", label = "720P", scrren = "CloudPhonePlay")
    public static void padQuailty720PBuired() {
    }

    @BuriedTrace(category = "control", action = "quality", label = "480P", scrren = "CloudPhonePlay")
    public static void padQuailty480PBuired() {
    }

    @BuriedTrace(category = "control", action = "quality", label = "360P", scrren = "CloudPhonePlay")
    public static void padQuailty360PBuired() {
    }

    @BuriedTrace(category = "control", action = "quality", label = "240P", scrren = "CloudPhonePlay")
    public static void padQuailty240PBuired() {

    }

    @BuriedTrace(category = "control", action = "quality", label = "AUTO", scrren = "CloudPhonePlay")
    public static void padQuailtyAutoBuired() {
    }

}
