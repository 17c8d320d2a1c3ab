package com.brivitor.mall.helper;

import android.content.Context;

import com.brivitor.mall.bean.CountryCodeBean;
import com.brivitor.mall.presenter.imp.CountryLocationInfoPresenterImp;
import com.brivitor.mall.view.CountryLocationInfoView;

/**
 * Asks for the user's region and the regions to choose from; isRegion is true when there are
 * regions to choose from.
 */
public class GoodsCountryLocationHelper implements CountryLocationInfoView {
    private OnCountryListener listener;

    public interface OnCountryListener {
        void onCountry(CountryCodeBean.ResultInfoBean regionsBean, boolean isRegion);
    }

    public void setList(Context context, OnCountryListener listener) {
        this.listener = listener;
        new CountryLocationInfoPresenterImp(this).getCountryLocation(context);
    }

    @Override
    public void getCountrys(CountryCodeBean.ResultInfoBean resultInfo) {
        if (listener != null) {
            listener.onCountry(resultInfo, resultInfo != null && resultInfo.getRegions() != null
                    && resultInfo.getRegions().size() > 0);
        }
    }

    @Override
    public void getCountrysFail(int code, String message) {
        if (listener != null) {
            listener.onCountry(null, false);
        }
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onRequestFail(int errorCode, String msg) {
    }
}
