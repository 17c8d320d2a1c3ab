/*
 * Broadcast receiver that refreshes ad configuration on any intent it gets, calling
 * AdsConfigManager.getAdsConfig with an empty string and PadActivityConfigManager.getConfig with
 * null; the intent itself is not read.
 */
package com.brivitor.adsapi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivitor.adsapi.manager.AdsConfigManager;
import com.brivitor.adsapi.manager.PadActivityConfigManager;
import com.brivitor.aop.util.LoggerDebug;

/**
 * 描述：接收广告平台广播的逻辑
 */

public class AdsConfigGetBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = AdsConfigGetBroadCastReceiver.class.getSimpleName();
    //广播动作的标示
    public static final String ACTION = "ads_config_receiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LoggerDebug.i(TAG, "AdsConfigGetBroadCastReceiver onReceive");
        //接收到广播之后，同步广告平台数据
        AdsConfigManager.getInstance().getAdsConfig("");
        PadActivityConfigManager.getInstance().getConfig(null);
    }
}
