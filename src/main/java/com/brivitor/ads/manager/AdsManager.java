package com.brivitor.ads.manager;

import android.content.Context;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.ads.bean.SplashAdsBean;
import com.brivitor.ads.listener.OnAdsListener;
import com.brivitor.ads.presenter.imp.SplashAdsPresenterImp;
import com.brivitor.ads.view.SplashAdsView;
import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.ads.helper.AdsDatabaseHelper;
import com.brivitor.databaseapi.ads.listener.OnAdsDatabaseListener;

/**
 * Start-page ads: loads the current one from the server into the local ads table, and looks a
 * cached one up for the splash screen.
 */
public class AdsManager implements SplashAdsView {

    private static AdsManager instance;
    private final AdsDatabaseHelper mAdsDatabaseHelper = new AdsDatabaseHelper();
    private OnAdsListener mListener;

    private AdsManager() {
    }

    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    public void loadAdsService(Context context, OnAdsListener listener) {
        mListener = listener;
        new SplashAdsPresenterImp(this).getSplashAds(context);
    }

    /**
     * Looks up the cached ad of activityCode for the region and language (the table's query takes
     * activityCode, idc, language in that order).
     */
    public void getStartPagePicture(String activityCode, String idc, String language, OnAdsDatabaseListener listener) {
        mAdsDatabaseHelper.getAds(activityCode, idc, language, listener);
    }

    @Override
    public void onSplashAdsSuccess(SplashAdsBean splashAdsBean) {
        AdsEntity adsEntity = new AdsEntity();
        adsEntity.setActivityCode(splashAdsBean.getActivityCode());
        adsEntity.setUserId(UserCacheManager.getInstance().getUserId());
        adsEntity.setIdc(IdcCacheManager.getInstance().getIdc());
        adsEntity.setLanguage(DeviceUtils.getLanguageType());
        adsEntity.setStartPageImgUrl(splashAdsBean.getStartPageImgUrl());
        adsEntity.setPopImgUrl(splashAdsBean.getPopImgUrl());
        adsEntity.setEnterIconUrl(splashAdsBean.getEnterIconUrl());
        adsEntity.setRedirectUrl(splashAdsBean.getRedirectUrl());
        mAdsDatabaseHelper.insertAds(adsEntity, null);
        if (mListener != null) {
            mListener.onloadAds(adsEntity);
        }
    }

    @Override
    public void onSplashAdsFail(int failCode, String failMsg) {
        if (mListener != null) {
            mListener.onloadAdsFail();
        }
    }

    @Override
    public void onSplashEmpt() {
        if (mListener != null) {
            mListener.onAdsEmpt();
        }
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onRequestFail(int code, String message) {
    }
}
