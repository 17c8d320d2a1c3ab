/*
 * Keeps ad state in static fields shared by every caller and answers yes/no checks against it. The
 * title, the platform tests, view counting and the ban-list check read mAdPlatformInfo and return
 * a fixed fallback when it is null. The interval and daily-cap checks read only the
 * AdsConfigEntity they are given.
 */
package com.brivitor.adsapi.bean;

import android.os.SystemClock;
import android.text.TextUtils;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

import java.util.List;

public class AdConfig {


    /**
     * 广告平台信息
     */
    public static AdPlatformInfo mAdPlatformInfo;

    /**
     * 上次播放广告的时间
     */
    public static long lastPlayTime = 0;

    /**
     * 上次记录的 elapsedRealtime
     */
    public static long lastElapsedTime = 0;

    public static int watchTime;


    public static String getTitle() {
        if (mAdPlatformInfo == null) return "";

        if (TextUtils.isEmpty(mAdPlatformInfo.getTitle())) {
            return "";
        }

        return mAdPlatformInfo.getTitle();
    }

    public static boolean isGoogle() {
        if (mAdPlatformInfo == null) return false;
        return TextUtils.equals("google",
                mAdPlatformInfo.getAdvertisePlatform());
    }

    public static boolean isGoogle(String platformName) {

        return TextUtils.equals("google",
                platformName);
    }


    public static boolean isPangle() {
        if (mAdPlatformInfo == null) return false;
        return TextUtils.equals("pangle",
                mAdPlatformInfo.getAdvertisePlatform());
    }

    public static boolean isPangle(String platformName) {

        return TextUtils.equals("pangle",
                platformName);
    }


    public static boolean isUnity() {
        if (mAdPlatformInfo == null) return false;
        return TextUtils.equals("unity",
                mAdPlatformInfo.getAdvertisePlatform());
    }

    public static boolean isUnity(String platformName) {

        return TextUtils.equals("unity",
                platformName);
    }


    /**
     * With viewInterval 5 the window is 300000 ms, so a last view 120000 ms ago gives true. A null
     * entity or a negative interval gives false.
     */
    public static boolean inViewInterval(AdsConfigEntity entity) {

        if (entity != null && entity.getViewInterval() >= 0) {
            long interval = entity.getViewInterval() * 1000 * 60;
            long userLastViewTime = entity.getUserLastViewTime();
            if ((System.currentTimeMillis() - userLastViewTime) < interval) {
                return true;
            }
        }

        return false;
    }

    /**
     * Cap 3 with count 3 gives true, and a cap of 0 matches any non-negative count. A null entity
     * or a negative cap gives false.
     */
    public static boolean outMaxWatchV2(AdsConfigEntity entity) {
        if (entity != null && entity.getViewMaxCntPerDay() >= 0) {
            int max = entity.getViewMaxCntPerDay();
            int userViewCount = entity.getUserViewCnt();
            if (userViewCount >= max) {
                return true;
            }
        }
        return false;
    }


    public static void setLastElapsedTime() {
        lastElapsedTime = SystemClock.elapsedRealtime();
    }

    /**
     * No-op while mAdPlatformInfo is null. Otherwise it stamps lastPlayTime with wall-clock time
     * and adds one to the stored view count.
     */
    public static void setWatchTime() {
        if (mAdPlatformInfo == null) return;
        lastPlayTime = System.currentTimeMillis();
        mAdPlatformInfo.setUserViewCnt(mAdPlatformInfo.getUserViewCnt() + 1);


    }


    /**
     * Null platform info counts as disabled, but a null or empty ban list disables nothing. The
     * match is exact, unlike the overload below.
     */
    public static boolean isDisableAd(String tar) {
        if (mAdPlatformInfo == null) {
            return true;
        }
        List<String> list = mAdPlatformInfo.getBanPadClassify();
        if (list == null || list.size() == 0) {
            return false;
        }
        return list.contains(tar);
    }

    /**
     * Spaces are removed from each entry, not from target, before comparing, so entry a b matches
     * target ab.
     */
    public static boolean isDisableAd(List<String> list, String target) {

        if (list != null && list.size() != 0) {
            for (String tar : list
            ) {
                if (tar.replaceAll(" ", "").equals(target)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isDisableExpDevices() {
        return isDisableAd("2");
    }


}
