/*
 * Picks and drives one rewarded-video backend. createAdsVideoRequest maps a config entity to an
 * AdsRequestBean by platform; loadAds then calls init, which recycles the previous backend and
 * selects the Google, Pangle or Unity manager by ads type, but only for pad-screen or
 * apply-free-trial pos keys, and asks it to load. play and recycle forward to whichever backend
 * init selected last. Since the singleton keeps one adsInterfact, a new load replaces the backend
 * chosen by any earlier caller. getUnitId chooses the id used in click reporting.
 */
package com.brivitor.ads.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.adsapi.bean.AdConfig;
import com.brivitor.adsapi.bean.AdsRequestBean;
import com.brivitor.adsapi.constant.AdsType;
import com.brivitor.adsapi.helper.AdsPosKeyHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.interfact.AdsInterfact;
import com.brivitor.baseads.interfact.AdsListener;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.googleads.helper.GoogleAdsRewardManager;
import com.brivitor.pangleads.PangleAdsRewardManager;
import com.brivitor.unityads.manager.UnityAdsRewardPlayManager;

public class AdsVideoManager {
    private static AdsVideoManager instance;

    private AdsVideoManager() {

    }

    /**
     * Double-checked locking so the instance is built once under the class lock.
     */
    public static AdsVideoManager getInstance() {
        if (instance == null) {
            synchronized (AdsVideoManager.class) {
                if (instance == null) {
                    instance = new AdsVideoManager();
                }
            }
        }
        return instance;
    }

    public static final String TAG = "AdsVideoManager";
    /**
     * Backend chosen by the latest init; null when none matched, making play and recycle no-ops.
     */
    private AdsInterfact adsInterfact = null;

    public interface OnAdsVideoListener {
    }

    /**
     * 初始化操作
     */
    public void init(Activity activity, AdsRequestBean adsRequestBean, AdsListener adsListener, boolean vip) {
        // The previous manager is recycled and cleared before a new one is picked, so a null
        // request, null type or unmatched pos key leaves no manager selected.
        recycle();
        adsInterfact = null;
        if (adsRequestBean == null) return;
        AdsType adsType = adsRequestBean.getAdsType();
        if (adsType == null) return;

        if (adsType == AdsType.GOOGLE_ADS) {
            // Each platform applies the same pos-key gate; any other key leaves adsInterfact null
            // so the load silently does nothing.
            if (AdsPosKeyHelper.isPadScreenPosKey(adsRequestBean.getPosKey()) || AdsPosKeyHelper.isApplyFreeTrialPosKey(adsRequestBean.getPosKey())) {
                adsInterfact = GoogleAdsRewardManager.getInstance();
            }
        } else if (adsType == AdsType.PANGLE_ADS) {
            if (AdsPosKeyHelper.isPadScreenPosKey(adsRequestBean.getPosKey()) || AdsPosKeyHelper.isApplyFreeTrialPosKey(adsRequestBean.getPosKey())) {
                adsInterfact = PangleAdsRewardManager.getInstance();
            }
        } else if (adsType == AdsType.UNITY_ADS) {
            if (AdsPosKeyHelper.isPadScreenPosKey(adsRequestBean.getPosKey()) || AdsPosKeyHelper.isApplyFreeTrialPosKey(adsRequestBean.getPosKey())) {
                adsInterfact = UnityAdsRewardPlayManager.getInstance();
            }
        }

        if (adsInterfact != null) {
            LoggerDebug.i(TAG, "初始化");
            // The listener goes to the backend, which fires all load, play and reward callbacks.
            adsInterfact.init(activity, adsRequestBean, adsListener, vip);
        }
    }

    /**
     * 加载广告资源
     */
    public void loadAds(Activity activity, AdsRequestBean adsRequestBean, AdsListener adsListener, boolean vip) {
        // Every load re-runs init, so the backend is chosen afresh per request and the old one is
        // recycled first.
        init(activity, adsRequestBean, adsListener, vip);
        if (adsInterfact != null) {
            adsInterfact.onLoadAdsResourec();
        }
    }

    /**
     * Meant to follow onAdsLoaded; before any successful init it does nothing.
     */
    public void play() {
        if (adsInterfact != null) {
            adsInterfact.play();
        }
    }


    public void recycle() {
        if (adsInterfact != null) {
            adsInterfact.recycle();
        }
    }

    /**
     * 获取上报广告位id
     */
    public String getUnitId(AdsRequestBean adsRequestBean) {
        String unit = null;
        // Uses the shared ad platform's thirdPosId when non-empty, else the request's own id, then
        // trims: " abc " becomes "abc"; with no platform and id "42" the result is "42". The
        // request's own thirdPosId set at creation is not consulted.
        unit = adsRequestBean.getAdPlatform() == null || TextUtils.isEmpty(adsRequestBean.getAdPlatform().getThirdPosId()) ? adsRequestBean.getId() : unit;
        if (adsRequestBean != null && adsRequestBean.getAdPlatform() != null && !TextUtils.isEmpty(adsRequestBean.getAdPlatform().getThirdPosId())) {
            unit = adsRequestBean.getAdPlatform().getThirdPosId();
        }
        unit = !TextUtils.isEmpty(unit) ? unit.trim() : unit;

        return unit;
    }

    /**
     * Returns null for a null entity or an unmatched platform. Pangle gets customData and no type;
     * Google gets secondCustomData and type "1"; Unity gets customData and type "1".
     */
    public static AdsRequestBean createAdsVideoRequest(AdsConfigEntity adsConfigEntity, String posKey, String customData, String secondCustomData) {
        if (adsConfigEntity != null) {
            if (AdConfig.isPangle(adsConfigEntity.getPlatform())) {
                AdsRequestBean adsRequestBean = new AdsRequestBean();
                adsRequestBean.setAdsType(AdsType.PANGLE_ADS);
                adsRequestBean.setUserId(UserCacheManager.getInstance().getUserId());
                adsRequestBean.setLanguage(DeviceUtils.getLanguageType());
                // The same static platform info is attached to every request, and getUnitId reads
                // its thirdPosId.
                adsRequestBean.setAdPlatform(AdConfig.mAdPlatformInfo);
                adsRequestBean.setCustomData(customData);
                adsRequestBean.setPosKey(posKey);
                adsRequestBean.setExtraData(adsConfigEntity.getExtraData());
                adsRequestBean.setThirdAppId(adsConfigEntity.getThirdAppId());
                adsRequestBean.setThirdPosId(adsConfigEntity.getThirdPosId());
                // The numeric config id is carried as a string.
                adsRequestBean.setAdConfigId(String.valueOf(adsConfigEntity.getAdConfigId()));
                return adsRequestBean;
            } else if (AdConfig.isGoogle(adsConfigEntity.getPlatform())) {
                AdsRequestBean adsRequestBean = new AdsRequestBean();
                adsRequestBean.setAdsType(AdsType.GOOGLE_ADS);
                adsRequestBean.setUserId(UserCacheManager.getInstance().getUserId());
                adsRequestBean.setLanguage(DeviceUtils.getLanguageType());
                adsRequestBean.setAdPlatform(AdConfig.mAdPlatformInfo);
                adsRequestBean.setCustomData(secondCustomData);
                adsRequestBean.setType("1");
                adsRequestBean.setPosKey(posKey);
                adsRequestBean.setExtraData(adsConfigEntity.getExtraData());
                adsRequestBean.setThirdAppId(adsConfigEntity.getThirdAppId());
                adsRequestBean.setThirdPosId(adsConfigEntity.getThirdPosId());
                adsRequestBean.setAdConfigId(String.valueOf(adsConfigEntity.getAdConfigId()));
                return adsRequestBean;
            } else if (AdConfig.isUnity(adsConfigEntity.getPlatform())) {
                AdsRequestBean adsRequestBean = new AdsRequestBean();
                adsRequestBean.setAdsType(AdsType.UNITY_ADS);
                adsRequestBean.setUserId(UserCacheManager.getInstance().getUserId());
                adsRequestBean.setLanguage(DeviceUtils.getLanguageType());
                adsRequestBean.setAdPlatform(AdConfig.mAdPlatformInfo);
                adsRequestBean.setCustomData(customData);
                adsRequestBean.setType("1");
                adsRequestBean.setPosKey(posKey);
                adsRequestBean.setExtraData(adsConfigEntity.getExtraData());
                adsRequestBean.setThirdAppId(adsConfigEntity.getThirdAppId());
                adsRequestBean.setThirdPosId(adsConfigEntity.getThirdPosId());
                adsRequestBean.setAdConfigId(String.valueOf(adsConfigEntity.getAdConfigId()));
                return adsRequestBean;
            }
        }
        return null;
    }
}
