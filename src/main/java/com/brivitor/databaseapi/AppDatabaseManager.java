package com.brivitor.databaseapi;

import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.ads.helper.AdsDatabaseHelper;
import com.brivitor.databaseapi.ads.listener.OnAdsParenterListener;

/**
 * Process-wide singleton. Every call builds a fresh AdsDatabaseHelper, so no state is kept between
 * calls.
 */
public class AppDatabaseManager {

    private static AppDatabaseManager instance;
    private AppDatabaseManager() {
    }

    /**
     * Lazy creation: the lock is taken only while instance is still null, and the null check is
     * repeated inside the lock.
     */
    public static AppDatabaseManager getInstance(){
        if (instance==null){
            synchronized (AppDatabaseManager.class){
                if (instance==null){
                    instance = new AppDatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存广告
     * @param adsEntity
     */
    public void insertAds(AdsEntity adsEntity,OnAdsParenterListener listener){
        new AdsDatabaseHelper().insertAds(adsEntity,listener);
    }

    /**
     * 获取缓存的广告
     */
    public void getAds(String activityCode, String userId, String idc,OnAdsParenterListener listener){
        // The result arrives asynchronously through listener, not as a return value.
        new AdsDatabaseHelper().getAds(activityCode,userId,idc,listener);
    }

    /**
     * 清除所有缓存的广告
     */
    public void clearAds(){
        new AdsDatabaseHelper().clearAdss();
    }
}
