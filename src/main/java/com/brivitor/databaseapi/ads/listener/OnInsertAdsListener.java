package com.brivitor.databaseapi.ads.listener;

import com.brivitor.databaseapi.ads.entity.AdsEntity;

/**
 * Result of caching an ad.
 */
public interface OnInsertAdsListener extends OnAdsParenterListener {
    void onInseartAdsSuccess(AdsEntity adsEntity);

    void onInseartAdsFail(int code, String msg);
}
