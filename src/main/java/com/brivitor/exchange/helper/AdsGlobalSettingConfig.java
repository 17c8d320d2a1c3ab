/*
 * Fetches the global ad settings from the server with a key-value POST that has no parameters, and
 * keeps AdsSettingHelper's cache in step with the answer. On success the parsed bean is cached
 * first and the optional view is told afterwards, so a view that reads AdsSettingHelper in its
 * callback already sees the new values. On either kind of failure the cache is cleared through
 * initFail before the view hears of it.
 */
package com.brivitor.exchange.helper;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.exchange.view.AdsGlobalSetView;
import com.brivitor.exchangeapi.bean.SapphireGlobalSetBean;

/**
 * <pre>
 *     desc   : 获取广告的全局配置
 * </pre>
 */
public class AdsGlobalSettingConfig {

    /**
     * view may be null, in which case only the cache is updated.
     */
    public static void queryAdsGlobalSetting(final Context context,final AdsGlobalSetView view) {
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.ADS_GLOBAL_SET_URl)
                .execute()
                .subscribe(new BaseCommonRequestResult<SapphireGlobalSetBean>(context, SapphireGlobalSetBean.class, false) {
                    @Override
                    public void onSuccess(SapphireGlobalSetBean sapphireGlobalSetBean) {
                        AdsSettingHelper.initAdsGlobalSetting(context,sapphireGlobalSetBean);
                        if (view != null) {
                            view.getAdsGlobalSettingSuccessed(sapphireGlobalSetBean);
                        }
                    }

                    // onError and requestFail take the same path, so callers get one failure
                    // callback whatever the cause.
                    @Override
                    protected void onError(int errorCode, String msg) {
                        AdsSettingHelper.initFail(context);
                        if (view != null) {
                            view.getAdsGlobalSettingFail(errorCode, msg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        AdsSettingHelper.initFail(context);
                        if (view != null) {
                            view.getAdsGlobalSettingFail(errorCode, msg);
                        }
                    }
                });
    }
}
