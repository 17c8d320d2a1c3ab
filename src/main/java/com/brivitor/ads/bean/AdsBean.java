package com.brivitor.ads.bean;

import com.brivitor.databaseapi.ads.entity.AdsEntity;

/**
 * A start-page ad as handed to the splash screen.
 */
public class AdsBean {
    private AdsEntity adsEntity;

    public AdsBean(AdsEntity adsEntity) {
        this.adsEntity = adsEntity;
    }

    public AdsEntity getAdsEntity() {
        return adsEntity;
    }
}
