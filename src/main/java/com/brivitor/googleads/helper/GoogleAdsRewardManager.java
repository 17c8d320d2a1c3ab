/*
 * Wraps the Google Mobile Ads rewarded ad behind the AdsInterfact contract as one shared instance.
 * init stores the activity, request bean and listener and logs init events; onLoadAdsResourec
 * requests an ad; play shows it once it has loaded. Load, show and reward outcomes come back
 * through the load callback, the full-screen content callback and onUserEarnedReward. Each of
 * these forwards to the AdsListener and logs an event through BuiredLogUploadHelper. The fields
 * hold state across these steps, so init must run before onLoadAdsResourec, and a load must
 * succeed before play can show anything. A later init replaces the activity and listener for every
 * caller.
 */
package com.brivitor.googleads.helper;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.basecomp.util.DialogUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.brivitor.adsapi.bean.AdConfig;
import com.brivitor.adsapi.bean.AdsRequestBean;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.interfact.AdsInterfact;
import com.brivitor.baseads.interfact.AdsListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Acts as its own reward listener: show passes this to the SDK, so the SDK calls
 * onUserEarnedReward on this object.
 */
public class GoogleAdsRewardManager implements AdsInterfact, OnUserEarnedRewardListener {
    private static final String TAG = "AdsRewardPlay";
    /**
     * Created lazily by getInstance; every caller shares this one object and its fields.
     */
    private static GoogleAdsRewardManager instance;

    /**
     * Holds the ad from onAdLoaded until it is dismissed, fails to show, or release clears it;
     * isRead reports whether it is set.
     */
    private RewardedAd mRewardedAd;
    /**
     * Built lazily because recycle and release set it to null; the next init or load builds it
     * again.
     */
    private AdRequest adRequest;
    private Activity activity;
    private String adUnitId = "";
    /**
     * Holds the start timestamp while a load runs, then onAdLoaded overwrites it with the elapsed
     * milliseconds: a start at 1000 and a load at 1450 give 450.
     */
    private long loadingTime;
    private AdsListener rewardVideoListener;
    private AdsRequestBean mAdsRequestBean;
    /**
     * When true, a progress dialog opens at load start and is dismissed on every load outcome:
     * success, SDK failure or a parameter error.
     */
    private boolean isProcess = false;
    /**
     * Decides on dismissal whether onAdsCompleted or onAdsClosed is called; init and each load
     * reset it.
     */
    private boolean isEarnedReward = false;

    /**
     * Double-checked creation under the class lock, so concurrent first calls get the same
     * instance.
     */
    public static GoogleAdsRewardManager getInstance() {
        if (instance == null) {
            synchronized (GoogleAdsRewardManager.class) {
                if (instance == null) {
                    instance = new GoogleAdsRewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the caller's isProcess choice, while the three-argument init keeps the previous
     * value. adUnitId is computed before initStart so that the init events carry it. Both
     * onInitResult(true) and a successful init_result are reported, since nothing here can fail.
     */
    @Override
    public void init(Activity activity, AdsRequestBean adsRequestBean, AdsListener rewardVideoListener, boolean isProcess) {
        this.activity = activity;
        this.rewardVideoListener = rewardVideoListener;
        this.mAdsRequestBean = adsRequestBean;
        this.isEarnedReward = false;
        this.isProcess = isProcess;
        adUnitId = getUnitId();
        initStart();
        if (this.rewardVideoListener != null)
            this.rewardVideoListener.onInitResult(true);
        initResult(true, "", "");

    }

    /**
     * Builds the AdRequest eagerly when it is absent and leaves the dialog setting from an earlier
     * call as it was.
     */
    @Override
    public void init(Activity activity, AdsRequestBean adsRequestBean, AdsListener rewardVideoListener) {
        this.activity = activity;
        this.rewardVideoListener = rewardVideoListener;
        this.mAdsRequestBean = adsRequestBean;
        this.isEarnedReward = false;
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        adUnitId = getUnitId();
        initStart();
        initResult(true, "", "");
        if (this.rewardVideoListener != null)
            this.rewardVideoListener.onInitResult(true);
    }

    /**
     * 获取单元id
     */
    public String getUnitId() {
        // Prefers the third-party position id, falls back to the bean's own id when that is empty,
        // then trims: thirdPosId "" and id " abc " give "abc". Returns "" when the bean is null.
        String id = "";
        if (mAdsRequestBean != null) {
            if (TextUtils.isEmpty(mAdsRequestBean.getThirdPosId())) {
                id = mAdsRequestBean.getId();
            } else {
                id = mAdsRequestBean.getThirdPosId();
            }
            if (!TextUtils.isEmpty(id)) {
                id = id.trim();
            }
        }
        return id;
    }

    /**
     * Each load gets a fresh UUID, which createCustomData sends for server-side verification. The
     * load also clears isEarnedReward, so the next dismissal reports a close until a reward
     * arrives. start_load is logged with the adUnitId from init or the previous load, because
     * rewardedAdLoad recomputes it only afterwards.
     */
    @Override
    public void onLoadAdsResourec() {
        LoggUtils.i(TAG, "开始加载广告资源");
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        mAdsRequestBean.setUuid(UUID.randomUUID().toString());
        isEarnedReward = false;
        if (isProcess)
            DialogUtils.systemProcessBarDialog(activity, false);
        startLoadAdsResAcion();
        loadingTime = System.currentTimeMillis();
        rewardedAdLoad();
    }

    /**
     * Joins uuid, type, custom data, language and ad config id with "|". Empty custom data keeps
     * its slot empty, and a null config id leaves the last field empty: uuid "u1", type 2, no
     * custom data, language "en" and no config id give "u1|2||en|".
     */
    private String createCustomData() {
        StringBuilder stringBuilder = new StringBuilder();
        //uuid
        stringBuilder.append(mAdsRequestBean.getUuid());
        stringBuilder.append("|");
        //type
        stringBuilder.append(mAdsRequestBean.getType());
        stringBuilder.append("|");
        //customData
        if (!TextUtils.isEmpty(mAdsRequestBean.getCustomData())) {
            stringBuilder.append(mAdsRequestBean.getCustomData());
            stringBuilder.append("|");
        } else {
            stringBuilder.append("");
            stringBuilder.append("|");
        }
        //language
        stringBuilder.append(mAdsRequestBean.getLanguage());
        stringBuilder.append("|");
        if (mAdsRequestBean.getAdConfigId() != null)
            stringBuilder.append(mAdsRequestBean.getAdConfigId());
        return stringBuilder.toString();
    }

    /**
     * 加载广告
     */
    private void rewardedAdLoad() {
        // These early returns report a failed load.
        if (activity == null || adRequest == null || mAdsRequestBean == null) {
            LoggUtils.i(TAG, "parameter is null");
            notifyLoadParamError();
            return;
        }
        LoggUtils.i(TAG, "开始加载广告");
        // Repeats the unit id choice of getUnitId, so the id reflects the bean as it stands at
        // load time.
        if (TextUtils.isEmpty(mAdsRequestBean.getThirdPosId())) {
            adUnitId = mAdsRequestBean.getId();
        } else {
            adUnitId = mAdsRequestBean.getThirdPosId();
        }
        if (TextUtils.isEmpty(adUnitId)) {
            LoggUtils.e(TAG, "adUnitId is empty");
            notifyLoadParamError();
            return;
        }
        adUnitId = adUnitId.trim();
        RewardedAd.load(activity, adUnitId, adRequest, new RewardedAdLoadCallback() {
            // Forwards the SDK error code to the listener. release then drops the request and any
            // earlier ad, so isRead turns false and the next load builds a new request.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LoggUtils.i(TAG, "广告视频加载失败:" + loadAdError.getCode() + " msg:" + loadAdError.getMessage());
                if (isProcess)
                    DialogUtils.dismiss();
                statFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                if (rewardVideoListener != null) {
                    rewardVideoListener.onAdsFailedToLoad(loadAdError.getCode());
                }
                release();
            }

            // The verification options carry the bean's user id and the createCustomData string.
            // The content callback is attached before the listener hears onAdsLoaded, so a play
            // started from inside onAdsLoaded already has it.
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                loadingTime = System.currentTimeMillis() - loadingTime;
                //设置服务端验证
                rewardedAd.setServerSideVerificationOptions(
                        new ServerSideVerificationOptions.Builder()
                                .setUserId(mAdsRequestBean.getUserId())
                                .setCustomData(createCustomData())
                                .build());
                mRewardedAd = rewardedAd;
                setRewardedAdCallback();
                if (isProcess)
                    DialogUtils.dismiss();
                if (rewardVideoListener != null) {
                    rewardVideoListener.onAdsLoaded();
                }
                adsToLoadBuired(loadingTime);
            }
        });
    }

    /**
     * Reports a parameter problem to the listener as ERROR_CODE_INVALID_REQUEST, without release
     * and without a load_failed event.
     */
    private void notifyLoadParamError() {
        if (isProcess)
            DialogUtils.dismiss();
        if (rewardVideoListener != null) {
            rewardVideoListener.onAdsFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    /**
     * 广告加载失败上报
     */
    private void statFailedToLoad(int errorCode, String msg) {
        // Each event helper builds a fresh map with the current adUnitId and logs it with the
        // fixed arguments app_ads, admob and PhoneList; only the action name and the extra keys
        // differ.
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        map.put("errcode", String.valueOf(errorCode));
        map.put("msg", msg);
        BuiredLogUploadHelper.logEvent("app_ads", "load_failed",
                "admob", "PhoneList", map);

    }

    /**
     * 广告加载上报
     *
     * @param loadTime
     */
    private void adsToLoadBuired(long loadTime) {
        Map<String, String> map = new HashMap<>();
        map.put("load_time", String.valueOf(loadTime));
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "load",
                "admob", "PhoneList", map);
    }

    /**
     * 设置全屏内容回调
     */
    private void setRewardedAdCallback() {
        // Without an ad there is nothing to attach the callback to, so this only logs.
        if (mRewardedAd == null) {
            LoggUtils.e(TAG, "mRewardedAd is null");
            return;
        }
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LoggUtils.i(TAG, "ad clicked");
            }

            // When onUserEarnedReward has run since the last load, the listener gets
            // onAdsCompleted, otherwise onAdsClosed. The ad is dropped in both cases because a
            // rewarded ad is shown only once.
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                LoggUtils.i(TAG, "ad is dismissed");
                if (isEarnedReward) {
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onAdsCompleted();
                    }
                } else {
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onAdsClosed();
                    }
                }
                mRewardedAd = null;
            }

            // The SDK error code goes into the show_error event, but the listener always receives
            // 0.
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                LoggUtils.i(TAG, "ad fails to show");
                mRewardedAd = null;
                onShowFailAction(adError.getCode(), adError.getMessage());
                if (rewardVideoListener != null)
                    rewardVideoListener.onPlayFail(0);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            // The watch event is logged here, when the ad appears on screen, not when it loads.
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                LoggUtils.i(TAG, "ad is shown");
                statShowAds();
            }
        });
    }

    /**
     * 展示上报
     */
    private void statShowAds() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "watch",
                "admob", "PhoneList", map);
    }

    /**
     * 展示
     */
    private void show() {
        // Does nothing when no ad or activity is held, so callers should check isRead first, as
        // play does.
        if (mRewardedAd != null && activity != null)
            mRewardedAd.show(activity, this);
    }


    @Override
    public boolean isRead() {
        return mRewardedAd != null;
    }

    /**
     * When no ad is ready, the listener gets onPlayFail(0) and the request is released, so the
     * caller must call onLoadAdsResourec again before the next play.
     */
    @Override
    public void play() {
        if (isRead())
            show();
        else {
            if (rewardVideoListener != null)
                rewardVideoListener.onPlayFail(0);
            LoggUtils.i(TAG, "广告视频还没加载成功!!!");
            release();
        }
    }

    /**
     * Drops only the request, so a loaded ad stays and play can still show it.
     */
    @Override
    public void recycle() {
        if (adRequest != null) {
            adRequest = null;
        }
    }

    /**
     * Nulls the request and the ad; the singleton, its activity and its listener stay in place.
     */
    private void release() {
        if (adRequest != null) {
            adRequest = null;
        }
        if (mRewardedAd != null) {
            mRewardedAd = null;
        }
    }

    /**
     * 获得奖励
     *
     * @param rewardItem The reward for the event.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // The flag is set first so that the later dismissal reports onAdsCompleted. The release at
        // the end clears the ad while it is still on screen, so isRead is false from the reward
        // on. The listener's onRewarded receives null, not the RewardItem.
        isEarnedReward = true;
        LoggerDebug.i(TAG, "获得奖励了...." + rewardItem.getType() + "    " + rewardItem.getAmount() + "  " + Thread.currentThread().getName());
        //更新最后观看时间
        AdConfig.setLastElapsedTime();
        AdConfig.setWatchTime();
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewarded(null);
        }
        onWatchFinishAction();
        release();
    }

    /**
     * 获得奖励失败
     *
     * @param errorCode
     * @param desc
     */
    public void onRewardFailAction(int errorCode, String desc) {
        Map<String, String> map = new HashMap<>();
        map.put("errcode", String.valueOf(errorCode));
        map.put("msg", desc);
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "reward_failed",
                "admob", "PhoneList", map);
    }

    /**
     * 播放失败
     */
    public void onShowFailAction(int errorCode, String desc) {
        // Called from onAdFailedToShowFullScreenContent with the SDK code and message.
        Map<String, String> map = new HashMap<>();
        map.put("errcode", String.valueOf(errorCode));
        map.put("msg", desc);
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "show_error",
                "admob", "PhoneList", map);
    }

    /**
     * 播放完成
     */
    public void onWatchFinishAction() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "finish_watch",
                "admob", "PhoneList", map);
    }

    /**
     * 开始视频请求
     */
    public void startLoadAdsResAcion() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "start_load",
                "admob", "PhoneList", map);
    }

    /**
     * 开始广告SDK初始化
     */
    public void initStart() {
        // Logs the adUnitId current at call time, which both init methods set just before calling
        // this.
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        map.put("platform", "admob");
        BuiredLogUploadHelper.logEvent("app_ads", "init", "start",
                "PhoneList", map);
    }

    /**
     * 广告SDK初始化结果
     *
     * @param isSuccess
     * @param errCode
     * @param errMsg
     */
    public void initResult(boolean isSuccess, String errCode, String errMsg) {
        Map<String, String> map = new HashMap<>();
        // errcode and msg are added only on failure; both init methods pass true, so their event
        // carries only the unit id and platform.
        if (!isSuccess) {
            map.put("errcode", errCode);
            map.put("msg", errMsg);
        }
        map.put("ads_unit", adUnitId);
        map.put("platform", "admob");
        BuiredLogUploadHelper.logEvent("app_ads", "init_result",
                isSuccess ? "success" : "failed", "PhoneList", map);
    }
}
