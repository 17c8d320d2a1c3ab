package com.brivitor.baseads.interfact;

import com.brivitor.adsapi.bean.AdsResultBean;

/**
 * Events of one reward video, from platform init to the reward.
 */
public interface AdsListener {
    void onInitResult(boolean isSuccess);

    void onAdsLoaded();

    void onAdsOpened();

    void onAdsStarted();

    void onAdsClosed();

    void onAdsCompleted();

    void onRewarded(AdsResultBean adsResultBean);

    void onRewardedFail(int code, String message);

    void onAdsLeftApplication();

    void onAdsFailedToLoad(int code);

    void onPlayFail(int code);
}
