/*
 * Loads the splash advertisement by posting a key-value request through NetworkManager and routes
 * the outcome to the bound SplashAdsView. getSplashAds first attaches the view held since
 * construction when none is attached. The subscriber then maps a non-empty resultInfo to a parsed
 * SplashAdsBean, an empty one to onSplashEmpt, and both error callbacks to onSplashAdsFail.
 */
package com.brivitor.ads.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpStringRequestResult;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.ads.bean.SplashAdsBean;
import com.brivitor.ads.presenter.SplashAdsPresenter;
import com.brivitor.ads.view.SplashAdsView;

public class SplashAdsPresenterImp extends SplashAdsPresenter {

    private SplashAdsView splashAdsView;

    public SplashAdsPresenterImp(SplashAdsView splashAdsView) {
        this.splashAdsView = splashAdsView;
    }

    @Override
    public void getSplashAds(final Context context) {

        // Binds the constructor's view whenever no view is attached, so the getView calls in the
        // callbacks below can find it.
        if (getView() == null) {
            setProxyView(splashAdsView);
        }

        DeviceUtils.getLanguageType().contains("en_US");

        // The module code is sent as a fixed parameter, and on success only the response's
        // resultInfo string is read.
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.SPLASH_ADS_URL)
                .param("moduleCode", "guidePage_eng")
                .execute()
                .subscribeWith(new HttpStringRequestResult(context, false) {
                    @Override
                    public void onSuccess(HttpStringBean stringBean) {
                        // Each callback checks the view again because the response arrives after
                        // this method returns; with no view the result is dropped.
                        if (!StringUtil.isEmpty(stringBean.getResultInfo())) {
                            if (SplashAdsPresenterImp.this.getView() != null) {
                                SplashAdsBean splashAdsBean = GsonUtil.gson().fromJson(stringBean.getResultInfo(), SplashAdsBean.class);
                                SplashAdsPresenterImp.this.getView().onSplashAdsSuccess(splashAdsBean);
                            }
                        } else {
                            if (SplashAdsPresenterImp.this.getView() != null) {
                                SplashAdsPresenterImp.this.getView().onSplashEmpt();
                            }
                        }
                    }

                    // onError and requestFail both pass their code and message to onSplashAdsFail,
                    // so the view cannot tell them apart.
                    @Override
                    protected void onError(int errorCode, String errorMessage) {
                        if (SplashAdsPresenterImp.this.getView() != null) {
                            SplashAdsPresenterImp.this.getView().onSplashAdsFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int failCode, String message) {
                        if (SplashAdsPresenterImp.this.getView() != null) {
                            SplashAdsPresenterImp.this.getView().onSplashAdsFail(failCode, message);
                        }
                    }
                });
    }
}
