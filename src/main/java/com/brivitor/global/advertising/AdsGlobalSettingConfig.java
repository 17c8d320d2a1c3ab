/*
 * Fetches the ad configuration from the server, hands it to AdsSettingHelper for storage, then
 * tells an optional view how the request ended. On success every returned field is saved before
 * the view is called, so the view can already read the new values through the helper's getters. On
 * failure or error the stored id, show flag and reward count are cleared first, and then the
 * view's error or fail method is called.
 */
package com.brivitor.global.advertising;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.AdsGlobalSetView;

import java.util.HashMap;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.baselibrary.utils.LoggUtils;

public class AdsGlobalSettingConfig {


    /**
     * 广告全局配置
     */
    public static void queryAdsGlobalSetting(final Context context, final AdsGlobalSetView adsGlobalSetView) {
        // No request-specific parameters. The empty map goes through BrivitorApi.baseParamII as
        // is.
        HashMap<String, String> config = new HashMap<>();
        // The POST goes to the base URL in BrivitorApi.BaseOsfingerauth, and the reply arrives in
        // one of the three callbacks below.
        RxHttpUtils.POST("advertise/getAdvertiseConfig.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(config))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        LoggUtils.i("ads_log", "请求到服务，已成功回调");
                        AdsSettingHelper.initAdsGlobalSetting(context, data);
                        if (adsGlobalSetView != null) {
                            adsGlobalSetView.getAdsGlobalSettingSuccessed(data);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        LoggUtils.i("ads_log", "请求服务失败求：" + errorMsg);
                        // Resetting here means that after a failed request isShowAds returns false
                        // and getAdsId returns an empty string.
                        AdsSettingHelper.initFail(context);
                        if (adsGlobalSetView != null) {
                            adsGlobalSetView.getAdsGlobalSettingError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onError(JSONObject error) {
                        LoggUtils.i("ads_log", "请求服务失败求：" + error);
                        AdsSettingHelper.initFail(context);
                        if (adsGlobalSetView != null) {
                            adsGlobalSetView.getAdsGlobalSettingFail(error);
                        }
                    }
                });
    }

}
