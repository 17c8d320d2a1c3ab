/*
 * Fetches country and location data and sends it to a CountryLocationInfoView. getCountryLocation
 * attaches the constructor's view when none is bound, then posts to the location URL with no
 * parameters and no loading indicator. A non-null response delivers its resultInfo through
 * getCountrys. Server errors and request failures both go to getCountrysFail.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.mall.bean.CountryCodeBean;
import com.brivitor.mall.presenter.CountryLocationInfoPresenter;
import com.brivitor.mall.view.CountryLocationInfoView;

public class CountryLocationInfoPresenterImp extends CountryLocationInfoPresenter {
    private CountryLocationInfoView countryLocationInfoView;

    public CountryLocationInfoPresenterImp(CountryLocationInfoView countryLocationInfoView) {
        this.countryLocationInfoView = countryLocationInfoView;
    }

    @Override
    public void getCountryLocation(Context context) {
        // The constructor's view is the fallback; a view that is already bound is kept.
        if (getView() == null) {
            this.setProxyView(countryLocationInfoView);
        }
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.LOCAL_INFO_URL)
                .execute()
                .subscribe(new BaseCommonRequestResult<CountryCodeBean>(context, CountryCodeBean.class, false) {
                    @Override
                    public void onSuccess(CountryCodeBean responseBean) {
                        // A null response reaches neither callback, so the view hears nothing in
                        // that case.
                        if (getView() != null && responseBean != null) {
                            getView().getCountrys(responseBean.getResultInfo());
                        }
                    }


                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().getCountrysFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().getCountrysFail(code, message);
                        }
                    }
                });

    }
}
