package com.brivitor.databaseapi.ads.listener;

import com.brivitor.databaseapi.ads.entity.AdsEntity;

/**
 * Result of looking up a cached ad.
 */
public interface OnAdsDatabaseListener extends OnAdsParenterListener {
    void onSearchAds(AdsEntity adsEntity);

    void onSearchEmpt();

    void onSearchAdsFail();
}
