/*
 * Carries one AdsConfigEntity with three flags that the caller sets: over the count cap, inside
 * the view interval, and play failed. It computes nothing itself, and each flag stays false until
 * set.
 */
package com.brivitor.adsapi.bean;

import androidx.room.Ignore;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

public class AdsPlayCompareResultBean {
    private AdsConfigEntity adsConfigEntity;
    private boolean isOutMaxCn;


    private boolean isInViewInterval;


    private boolean isPlayFail;



    public AdsConfigEntity getAdsConfigEntity() {
        return adsConfigEntity;
    }

    public void setAdsConfigEntity(AdsConfigEntity adsConfigEntity) {
        this.adsConfigEntity = adsConfigEntity;
    }

    public boolean isOutMaxCn() {
        return isOutMaxCn;
    }

    public void setOutMaxCn(boolean outMaxCn) {
        isOutMaxCn = outMaxCn;
    }

    public boolean isInViewInterval() {
        return isInViewInterval;
    }

    public void setInViewInterval(boolean inViewInterval) {
        isInViewInterval = inViewInterval;
    }

    public boolean isPlayFail() {
        return isPlayFail;
    }

    public void setPlayFail(boolean playFail) {
        isPlayFail = playFail;
    }

    /**
     * Room's Ignore annotation sits on toString, which only builds a debug string of the entity
     * and the three flags.
     */
    @Override
    @Ignore
    public String toString() {
        return "AdsPlayCompareResultBean{" +
                "adsConfigEntity=" + adsConfigEntity +
                ", isOutMaxCn=" + isOutMaxCn +
                ", isInViewInterval=" + isInViewInterval +
                ", isPlayFail=" + isPlayFail +
                '}';
    }
}
