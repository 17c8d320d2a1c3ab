package com.brivitor.baseads.interfact;

import android.app.Activity;

import com.brivitor.adsapi.bean.AdsRequestBean;

/**
 * One ad platform's reward video player (Google, Pangle, Unity), chosen by AdsVideoManager.
 */
public interface AdsInterfact {
    void init(Activity activity, AdsRequestBean adsRequestBean, AdsListener adsListener, boolean isProcess);

    void init(Activity activity, AdsRequestBean adsRequestBean, AdsListener adsListener);

    void onLoadAdsResourec();

    boolean isRead();

    void play();

    void recycle();
}
