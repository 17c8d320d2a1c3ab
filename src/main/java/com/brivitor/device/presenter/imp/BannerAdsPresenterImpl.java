/*
 * Requests banner ad data by POST and forwards either the parsed BannerAdsBean or the failure to a
 * banner view. The view is kept in a field that the constructor sets and each call refreshes from
 * the attached view, so the callbacks read that field instead of calling getView().
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.device.presenter.BannerAdsPresenter;
import com.brivitor.device.view.BannerAdsView;

public class BannerAdsPresenterImpl extends BannerAdsPresenter {
    private BannerAdsView bannerAdsView;

    public BannerAdsPresenterImpl(BannerAdsView bannerAdsView) {
        this.bannerAdsView = bannerAdsView;
    }

    @Override
    public void getBannerAdsData(Context context) {
        // Prefer the currently attached view; if none is attached, the constructor's view stays in
        // use.
        if (getView() != null) bannerAdsView = getView();
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.BANNER_ADS_URL)
                .execute().subscribeWith(new BaseCommonRequestResult<BannerAdsBean>(context, BannerAdsBean.class, false) {
            @Override
            public void onSuccess(BannerAdsBean bannerAdsBean) {
                // A null bean is dropped without calling either view method.
                if (bannerAdsView != null && bannerAdsBean != null) {
                    bannerAdsView.bannerAdsDataSuccess(bannerAdsBean);
                }
            }

            @Override
            protected void onError(int code, String errorMsg) {
                if (bannerAdsView != null) {
                    bannerAdsView.bannerAdsDataFail(code, errorMsg);
                }
            }

            @Override
            public void requestFail(int code, String errorMsg) {
                if (bannerAdsView != null) {
                    bannerAdsView.bannerAdsDataFail(code, errorMsg);
                }
            }
        });
    }
}
