/*
 * Requests banner advertisement data with one POST and hands the outcome to a BannerAdsView.
 * getBannerAdsData sends app/advertise/findAdvertise.json to the BaseOsfingerauth host, with only
 * the parameters built by the no-argument BrivitorApi.baseParamII(). The callback forwards each of
 * its three outcomes unchanged to the matching view method.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.BannerAdsView;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

public class BannerAdsPresenterImpl implements BannerAdsPresenter{

    private BannerAdsView bannerAdsView;

    public BannerAdsPresenterImpl(BannerAdsView bannerAdsView) {
        this.bannerAdsView = bannerAdsView;
    }

    @Override
    public void getBannerAdsData(){
        // No loading indicator is toggled here. On success the raw JSONObject goes to the view,
        // and each forward is skipped when the view is null.
        RxHttpUtils.POST("app/advertise/findAdvertise.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII())
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (bannerAdsView != null) {
                            bannerAdsView.bannerAdsDataSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onFail(int i, String returncode) {
                        if (bannerAdsView != null) {
                            bannerAdsView.bannerAdsDataFail(i,returncode);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (bannerAdsView != null) {
                            bannerAdsView.bannerAdsDataError(jsonObject);
                        }
                    }

                });
    }

    /**
     * Does nothing; the view field is assigned only in the constructor and is never released here.
     */
    @Override
    public void destroy() {

    }
}
