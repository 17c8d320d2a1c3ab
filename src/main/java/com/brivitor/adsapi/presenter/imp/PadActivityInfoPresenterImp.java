/*
 * Presenter that fetches two configs from the server over POST and forwards the results to a
 * PadActivityInfoView. Each request method first makes sure a proxy view is set from the view
 * given to the constructor. It then subscribes a BaseCommonRequestResult whose callbacks reach the
 * view only if getView() is non-null at that moment. Both requests report success through
 * onPadActivityConfig, and both onError and requestFail go to onPadActivityConfigFail with the
 * code and message.
 */
package com.brivitor.adsapi.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.baselibrary.utils.LoggUtils;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.adsapi.bean.AdsConfigBean;
import com.brivitor.adsapi.bean.PadAdsConfigBean;
import com.brivitor.adsapi.presenter.PadActivityInfoPresenter;
import com.brivitor.adsapi.view.PadActivityInfoView;

public class PadActivityInfoPresenterImp extends PadActivityInfoPresenter {
    /**
     * The view given at construction, kept so it can be set again as the proxy view whenever
     * getView() returns null.
     */
    private PadActivityInfoView padActivityInfoView;

    public PadActivityInfoPresenterImp(PadActivityInfoView padActivityInfoView) {
        this.padActivityInfoView = padActivityInfoView;
    }

    @Override
    public void getActivityInfo(Context context) {
        // Sets the constructor's view again if none is set, so a call made after the view was
        // cleared still reports back.
        if (null == getView()) setProxyView(padActivityInfoView);
        PostKeyValueRequest.Builder request = NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.PAD_ACITIVITY_INFO_URL);
        request.execute()
                .subscribe(new BaseCommonRequestResult<PadAdsConfigBean>(context, PadAdsConfigBean.class, false) {
                    @Override
                    public void onSuccess(PadAdsConfigBean data) {
                        // The view may be gone by the time the response arrives, so each callback
                        // checks getView() again before using it.
                        if (getView() != null)
                            getView().onPadActivityConfig(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) getView().onPadActivityConfigFail(code, msg);
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) getView().onPadActivityConfigFail(code, msg);
                    }
                });
    }

    @Override
    public void getAdPlatformInfo(String posKey) {
        if (null == getView()) setProxyView(padActivityInfoView);
        // Sends posKey as the only parameter and parses the reply as AdsConfigBean; unlike
        // getActivityInfo, no context is passed to the result class.
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.GET_ADS_CONFIG)
                .param("posKey", posKey)
                .execute()
                .subscribe(new BaseCommonRequestResult<AdsConfigBean>(AdsConfigBean.class, false) {
                    @Override
                    public void onSuccess(AdsConfigBean data) {
                        // Logs the current view, which shows whether the result can be delivered.
                        LoggUtils.i("PadActivityInfoPresenterImp", "获取广告平台配置成功 " + getView());
                        if (getView() != null) getView().onPadActivityConfig(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        LoggUtils.i("PadActivityInfoPresenterImp", "onError 获取广告平台配置错误 code=" + code + " msg=" + msg);
                        if (getView() != null) getView().onPadActivityConfigFail(code, msg);
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        LoggUtils.i("PadActivityInfoPresenterImp", "获取广告平台配置失败 code=" + code + " msg=" + msg);
                        if (getView() != null) getView().onPadActivityConfigFail(code, msg);
                    }
                });
    }
}
