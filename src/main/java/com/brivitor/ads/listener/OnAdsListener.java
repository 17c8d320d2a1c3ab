package com.brivitor.ads.listener;

import com.brivitor.databaseapi.ads.entity.AdsEntity;

/**
 * Outcome of loading the start-page ad from the server.
 */
public interface OnAdsListener {
    void onloadAds(AdsEntity adsEntity);

    void onloadAdsFail();

    void onAdsEmpt();
}
