/*
 * Reads two advertising identifiers through the Adjust SDK and saves them as user properties.
 * Adjust.getGoogleAdId returns the Google ad ID in a callback. In that callback the Adjust ID is
 * read from the current attribution, and both values go to UserPropertyManager. The class is a
 * lazily created singleton, so every caller shares one instance.
 */
package com.brivitor.adjust.config;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnDeviceIdsRead;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.baselibrary.utils.LoggUtils;

/**
 *描述：Adjust config
 */
public class AdjustConfigManager {

    public static final String TAG = "AdjustConfigManager";

    /**
     * Assigned only inside getInstance, on the first call.
     */
    private static AdjustConfigManager instance;

    private AdjustConfigManager() {

    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops a thread
     * that waited on the lock from building a second instance.
     */
    public static AdjustConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdjustConfigManager.class) {
                if (instance == null) {
                    instance = new AdjustConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取谷歌ad ID
     * 获取Adjust ID
     *
     * @param application
     */
    public void setAdIdConfig(Context application) {
        // The saving happens in the callback, so both IDs are stored some time after this method
        // returns, not before.
        Adjust.getGoogleAdId(application, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(final String adId) {
                LoggUtils.i(TAG, "谷歌ads Id：" + adId);
                AdjustAttribution adjustAttribution = Adjust.getAttribution();
                // If Adjust has no attribution yet, getAttribution returns null and the empty
                // string is what gets saved as the Adjust ID.
                String adId2 = "";
                if (adjustAttribution != null) {
                    adId2 = adjustAttribution.adid;
                }
                LoggUtils.i(TAG, "AdjustAttribution：" + adjustAttribution);
                LoggUtils.i(TAG, "adId：" + adId2);

                /** 保存谷歌ads ID*/
                UserPropertyManager.getInstance().setGpsAdId(adId);
                /** 保存Adjust ID*/
                UserPropertyManager.getInstance().setAdId(adId2);
            }
        });
    }
}
