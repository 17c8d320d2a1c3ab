/*
 * Runs a rewarded video ad for the pad-screen slot. play stores the activity, custom data and pos
 * key, then asks GetAdsConfigDataPlayHelper for a config entity; the helper answers through this
 * class's OnAdsPlayListener callbacks (onPlay, interval or max-count warnings, failure, empty).
 * onPlay turns the entity into a request via AdsVideoManager, loads it and plays once loaded. The
 * load listener's failure callbacks mark the entity failed and consult the helper's
 * onCompareAction before showing the failure dialog. Completion bumps the view count and stamps
 * the last view time in memory and through AdsConfigManager. The callbacks read the fields set by
 * play, so play must run first.
 */
package com.brivitor.ads.helper;

import android.app.Activity;

import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.ads.R;
import com.brivitor.ads.manager.AdsVideoManager;
import com.brivitor.adsapi.bean.AdsRequestBean;
import com.brivitor.adsapi.bean.AdsResultBean;
import com.brivitor.adsapi.helper.AdsPosKeyHelper;
import com.brivitor.adsapi.helper.GetAdsConfigDataPlayHelper;
import com.brivitor.adsapi.manager.AdsConfigManager;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.helper.AdsTipHelper;
import com.brivitor.baseads.interfact.AdsListener;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsPlayListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PadScreenAdsRewardPlay implements OnAdsPlayListener {

    private static final String TAG = "AdsRewardPlay";
    /**
     * Shows the load-failure dialog from both the load listener callbacks and onPlayFial.
     */
    private volatile AdsTipHelper adsTipHelper = new AdsTipHelper();
    private Activity context;
    private String customData;
    private GetAdsConfigDataPlayHelper getAdsConfigDataPlayHelper;
    private String secondCustomData;
    /**
     * Stays null until play sets it, so calling onAdsVideoAction directly before play hands the
     * helper a null key.
     */
    private String posKey = null;

    /**
     * 播放的方法
     *
     * @param posKey
     */
    public void play(Activity context, String customData,
                     String secondCustomData, String posKey) {
        this.context = context;
        this.customData = customData;
        this.secondCustomData = secondCustomData;
        this.posKey = posKey;
        onAdsVideoAction(context);
    }


    public void onAdsVideoAction(Activity context) {
        // Created lazily once and then reused, so onCompareAction and updateTime read the same
        // helper that produced the entity.
        if (getAdsConfigDataPlayHelper == null) {
            getAdsConfigDataPlayHelper = new GetAdsConfigDataPlayHelper();
        }
        getAdsConfigDataPlayHelper.getAdsConfigEntity(context, posKey, this);
    }

    public void onAdsVideoClick(String sdk, String unitId) {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", unitId);
        map.put("platform", sdk);
        BidDataBuiredManager.buired("app_ads", "click",
                "pad_screen", "PhoneList", map);
    }


    @Override
    public void onPlay(final AdsConfigEntity adsConfigEntity) {
        LoggerDebug.i(TAG, "播放的设备：" + adsConfigEntity);
        if (adsConfigEntity != null) {
            // Returns null for a platform that is not Pangle, Google or Unity; loadAds then
            // selects no backend, nothing loads and no click event is sent.
            AdsRequestBean adsVideoRequestBean = AdsVideoManager.createAdsVideoRequest(adsConfigEntity, posKey,
                    customData, secondCustomData);
            // The trailing true is passed through as the vip flag to the selected backend's init.
            AdsVideoManager.getInstance().loadAds(context, adsVideoRequestBean, new AdsListener() {
                @Override
                public void onAdsLoaded() {
                    // Plays as soon as the backend reports the ad is loaded, with no user step in
                    // between.
                    AdsVideoManager.getInstance().play();
                }

                @Override
                public void onInitResult(boolean isSuccess) {
                    // An init failure is handled the same way as a load or play failure: mark
                    // failed, then show the dialog only if onCompareAction returns first flag true
                    // and second flag false.
                    if (!isSuccess) {
                        adsConfigEntity.setPlayFail(true);
                        boolean[] returnBool = getAdsConfigDataPlayHelper.onCompareAction(PadScreenAdsRewardPlay.this);
                        if (returnBool[0] && !returnBool[1]) {
                            adsTipHelper.adsVideoloadFailDialog(context, false);
                        }
                    }
                }


                @Override
                public void onAdsOpened() {

                }

                @Override
                public void onAdsClosed() {

                }

                @Override
                public void onAdsStarted() {

                }

                @Override
                public void onRewarded(AdsResultBean adsResultBean) {

                }

                @Override
                public void onRewardedFail(int code, String message) {
                    // Clears the failure flag and stamps the current time under the free-trial
                    // pad-screen pos key, not under the stored posKey.
                    adsConfigEntity.setPlayFail(false);
                    //刷新最后观看时间
                    AdsConfigManager.getInstance().updateLastWatchTime( context, AdsPosKeyHelper.getFreeTrialPadScreenPosKey(), adsConfigEntity, System.currentTimeMillis());
                }

                @Override
                public void onAdsLeftApplication() {

                }

                @Override
                public void onAdsFailedToLoad(int i) {
                    LoggerDebug.i("UnityAdsPlayManager", "callback onAdsFailedToLoad:" + i);
                    adsConfigEntity.setPlayFail(true);
                    boolean[] returnBool = getAdsConfigDataPlayHelper.onCompareAction(PadScreenAdsRewardPlay.this);
                    //上报失败，并计时目前是否超过最大数量
                    if (returnBool[0] && !returnBool[1]) {
                        adsTipHelper.adsVideoloadFailDialog(context, false);
                    }
                }

                @Override
                public void onPlayFail(int i) {
                    adsConfigEntity.setPlayFail(true);
                    boolean[] returnBool = getAdsConfigDataPlayHelper.onCompareAction(PadScreenAdsRewardPlay.this);
                    //上报失败，并计时目前是否超过最大数量
                    if (returnBool[0] && !returnBool[1]) {
                        adsTipHelper.adsVideoloadFailDialog(context, false);
                    }
                }

                @Override
                public void onAdsCompleted() {
                    LoggerDebug.i(AdsVideoManager.TAG, "播放广告完成：" + adsConfigEntity);
                    adsConfigEntity.setPlayFail(false);
                    // Raises the entity's view count by one per completed ad, for example 2
                    // becomes 3.
                    adsConfigEntity.setUserViewCnt(adsConfigEntity.getUserViewCnt() + 1);
                    LoggerDebug.i(AdsVideoManager.TAG, "播放广告完成, 需要加1：" + adsConfigEntity);
                    long currentTime = System.currentTimeMillis();
                    //刷新所有广告配置及当前广告位的最后观看时间
                    updateTime(currentTime);
                    // After the in-memory entities are stamped, the same time is persisted for
                    // this slot's pos key.
                    AdsConfigManager.getInstance().updateLastWatchTime(context, posKey, adsConfigEntity, currentTime);
                }
            }, true);

            // The click event is sent right after loadAds is called, not from an ad callback, and
            // only when a request was built.
            if (adsVideoRequestBean != null) {
                // Platform falls back to an empty string when the request has no ads type.
                onAdsVideoClick(adsVideoRequestBean.getAdsType() != null ? adsVideoRequestBean.getAdsType().getPlatform() : "",
                        AdsVideoManager.getInstance().getUnitId(adsVideoRequestBean));
            }
        }
    }


    @Override
    public void onWatchViewIntervalWarn() {
        // Needs context, which play sets; called before play it would dereference null.
        ToastHelper.toastShort(context.getResources().getString(R.string.tip_ads_in_interval));
    }

    @Override
    public void onOutWatchMaxCn() {
        ToastHelper.toastShort(context.getResources().getString(R.string.tip_ads_out_max_watch));
    }

    @Override
    public void onPlayFial() {
        // Unlike the load listener's failure paths, this shows the dialog without consulting
        // onCompareAction.
        adsTipHelper.adsVideoloadFailDialog(context, false);
    }

    /**
     * 更新所有广告配置的最后观看时间
     *
     * @param currentTime
     */
    public void updateTime(long currentTime) {
        // Does nothing if the helper was never created or has no entity list; otherwise every
        // entity gets the same timestamp.
        if(getAdsConfigDataPlayHelper!=null){
            List<AdsConfigEntity> adsConfigEntityList =  this.getAdsConfigDataPlayHelper.getAdsConfigEntities();
            if(adsConfigEntityList!=null){
                for(int i = 0;i<adsConfigEntityList.size();i++){
                    adsConfigEntityList.get(i).setUserLastViewTime(currentTime);
                }
            }
        }
    }

    @Override
    public void onAdsEmpty() {
    }


}
