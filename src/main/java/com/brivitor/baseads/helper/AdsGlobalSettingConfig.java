/*
 * Fetches the ad global switch settings with a key-value POST to UrlConstant.ADS_GLOBAL_SET_URL
 * and parses the reply as a SapphireGlobalSetBean. On success the settings go to
 * AdsSettingHelper.initAdsGlobalSetting, then to the view. The two failure callbacks, onError and
 * requestFail, do the same thing: they mark setup as failed through AdsSettingHelper.initFail and
 * pass the code and message to the view.
 */
package com.brivitor.baseads.helper;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.baseads.view.AdsGlobalSetView;
import com.brivitor.exchangeapi.bean.SapphireGlobalSetBean;

/**
 * @function获取广告全局开关的配置
 */

public class AdsGlobalSettingConfig {

    /**
     * The view may be null, and then only AdsSettingHelper is updated. The result arrives later
     * through the subscriber, not as a return value.
     */
    public static void queryAdsGlobalSetting(Context context, AdsGlobalSetView view) {
        ((PostKeyValueRequest.Builder) NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.ADS_GLOBAL_SET_URL))
                .execute()
                .subscribe(new BaseCommonRequestResult<SapphireGlobalSetBean>(context, SapphireGlobalSetBean.class, false) {
                    @Override
                    protected void onError(int errCode, String errMsg) {
                        // AdsSettingHelper is updated before the view is told, so by the time the
                        // view's callback runs, the failed state is already recorded.
                        AdsSettingHelper.initFail(context);
                        if (view != null) {
                            view.getAdsGlobalSettingFail(errCode,errMsg);
                        }
                    }

                    @Override
                    public void requestFail(int resultCode, String msg) {
                        AdsSettingHelper.initFail(context);
                        if (view != null) {
                            view.getAdsGlobalSettingFail(resultCode,msg);
                        }
                    }

                    @Override
                    public void onSuccess(SapphireGlobalSetBean adsGlobSetList) {
                        // The settings are stored before getAdsGlobalSettingSuccessed runs, so the
                        // view can read them back through AdsSettingHelper.
                        AdsSettingHelper.initAdsGlobalSetting(context, adsGlobSetList);
                        if(view!=null){
                            view.getAdsGlobalSettingSuccessed(adsGlobSetList);
                        }
                    }
                });
    }
}
