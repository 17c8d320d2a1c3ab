package com.brivitor.databaseapi.ads.listener;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

/**
 * Outcome of choosing a rewarded ad from the stored ads config: the ad to play, or why none plays.
 */
public interface OnAdsPlayListener {
    void onPlay(AdsConfigEntity adsConfigEntity);

    void onWatchViewIntervalWarn();

    void onOutWatchMaxCn();

    void onPlayFial();

    void onAdsEmpty();
}
