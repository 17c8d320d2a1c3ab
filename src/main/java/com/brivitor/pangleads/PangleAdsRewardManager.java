/*
 * Wraps Pangle rewarded video ads behind the app's ad interface as one shared instance. A caller
 * first calls `init` with an activity, a request and a listener; this starts the SDK once per
 * process. It then calls `onLoadAdsResourec` to fetch an ad and `play` to show it. The SDK reports
 * back to this same object as both load and interaction listener, and each callback is forwarded
 * to the `AdsListener` and logged as an analytics event. Request, ad and activity live in shared
 * fields that `releaseActivity` and `recycle` clear, so each load needs a fresh `init`.
 */
package com.brivitor.pangleads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.util.DialogUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.brivitor.adsapi.bean.AdConfig;
import com.brivitor.adsapi.bean.AdsRequestBean;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.baseads.interfact.AdsInterfact;
import com.brivitor.baseads.interfact.AdsListener;

import java.util.HashMap;
import java.util.Map;

public class PangleAdsRewardManager implements AdsInterfact, PAGRewardedAdLoadListener, PAGRewardedAdInteractionListener {
    private Activity activity;
    private static PangleAdsRewardManager instance;
    private static final String TAG = "AdsRewardPlay";
    /**
     * Set only in `onAdLoaded`; non-null is what `isRead` and `play` treat as ready.
     */
    private PAGRewardedAd mRewardedVideoAd;
    private AdsRequestBean adsRequestBean;
    private AdsListener rewardVideoListener;
    /**
     * Raised once per load error in `onError`; never reset here.
     */
    int loadAdsSum = 0;
    /**
     * Holds the load start time in milliseconds until `onAdLoaded` turns it into the elapsed load
     * duration.
     */
    private long loadingTime;
    /**
     * When true, a blocking progress dialog is shown while loading and dismissed when loading
     * ends.
     */
    private boolean isProcess = false;
    private String adUnitId = "";
    private PAGRewardedRequest adRequest;
    /**
     * Decides in `onAdDismissed` whether the listener hears "completed" or "closed"; reset by each
     * `init`.
     */
    private boolean isEarnedReward = false; // 是否获得奖励


    public static PangleAdsRewardManager getInstance() {
        if (null == instance) {
            synchronized (PangleAdsRewardManager.class) {
                if (null == instance) {
                    instance = new PangleAdsRewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the overload with `isProcess`, this keeps whatever `isProcess` value an earlier call
     * set.
     */
    @Override
    public void init(Activity activity, AdsRequestBean requestBean, AdsListener adsListener) {
        this.activity = activity;
        this.adsRequestBean = requestBean;
        LoggUtils.i(TAG,"pangle 广告初始化完成");
        // The listener is stored before the null check, so a later callback can still reach it
        // even when init bails out.
        this.rewardVideoListener = adsListener;
        if (requestBean == null || activity == null) {
            LoggUtils.i(TAG, "init parameter is null");
            return;
        }
        // Reset only after the null check here, so a rejected call keeps the previous reward flag.
        this.isEarnedReward = false;
        this.adUnitId = requestBean.getThirdPosId();
        init(activity, requestBean.getThirdAppId());
    }

    @Override
    public void init(Activity activity, AdsRequestBean requestBean, AdsListener adsListener, boolean isProcess) {
        this.activity = activity;
        this.adsRequestBean = requestBean;
        this.isEarnedReward = false;
        LoggUtils.i(TAG,"pangle 广告初始化完成："+requestBean);
        this.rewardVideoListener = adsListener;
        this.isProcess = isProcess;
        if (requestBean == null || activity == null) {
            LoggUtils.i(TAG, "init parameter is null");
            return;
        }
        this.adUnitId = requestBean.getThirdPosId();
        init(activity, requestBean.getThirdAppId());
    }

    /**
     * Skips all work when the SDK already reports success, so later calls change only the stored
     * fields and the listener gets no `onInitResult`.
     */
    public void init(Context context, String appId) {
        if (isInitSuccess()) {
            LoggUtils.e(TAG, "pangle have inited");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            LoggUtils.e(TAG, "appId is empty");
            return;
        }
        PAGSdk.init(context, PangleAdsHelper.buildNewConfig(appId), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                LoggUtils.i(TAG, "pangle init success");
                initResult(true, "", "");
                if (null != rewardVideoListener) {
                    rewardVideoListener.onInitResult(true);
                }
            }

            @Override
            public void fail(int code, String msg) {
                LoggUtils.e(TAG, "pangle init fail:" + code + "  msg:" + msg);
                initResult(false, String.valueOf(code), msg);
                if (null != rewardVideoListener) {
                    rewardVideoListener.onInitResult(false);
                }
                // A failed init drops the request and activity, so a load attempted afterwards
                // stops at the null-request check.
                releaseActivity();
            }
        });
        // Logs the init start event after handing off to the SDK; the result event comes from the
        // callback.
        initStart();
    }


    public boolean isInitSuccess() {
        return PAGSdk.isInitSuccess();
    }

    @Override
    public void onLoadAdsResourec() {
        LoggUtils.i(TAG, "开始加载广告资源");
        // The dialog is dismissed in onError or onAdLoaded, or when loading cannot start.
        if (isProcess && activity != null) {
            DialogUtils.systemProcessBarDialog(activity, false);
        }
        // Reached when `init` got a null request or a failure or reward cleared it; the dialog
        // shown above is then dismissed by `notifyLoadNotStarted`.
        if (adsRequestBean == null) {
            LoggUtils.e(TAG, "adsRequestBean is null");
            notifyLoadNotStarted();
            return;
        }
        // A fresh request per load, carrying the extra data under the key "media_extra".
        adRequest = PangleAdsHelper.createRequest();
        String extraData = getExtraData(adsRequestBean);
        Map<String,Object>map=new HashMap<>();
        map.put("media_extra",extraData);
        adRequest.setExtraInfo(map);
        // This check comes after the request is built, so an empty position id leaves a built but
        // unused request.
        if (TextUtils.isEmpty(adsRequestBean.getThirdPosId())) {
            LoggUtils.e(TAG, "thirdPosId is empty");
            notifyLoadNotStarted();
            return;
        }
        String thirdPosId = adsRequestBean.getThirdPosId();
        // Trimmed so stray spaces around the id do not make the load fail.
        String posId = thirdPosId.trim();
        // 设置加载时间
        loadingTime = System.currentTimeMillis();
        // Passing `this` makes the SDK call `onError` or `onAdLoaded` here.
        PAGRewardedAd.loadAd(posId, adRequest, this);
        startLoadAdsResAcion();

    }

    /**
     * Reports code 0 as a load failure, the same callback the SDK path uses, so callers handle
     * both alike.
     */
    private void notifyLoadNotStarted() {
        if (isProcess) {
            DialogUtils.dismiss();
        }
        if (null != rewardVideoListener) {
            rewardVideoListener.onAdsFailedToLoad(0);
        }
    }

    /**
     * Returns the request's extra JSON with the custom data added as "padId"; for example, extra
     * `{"a":1}` and custom data "x" give `{"a":1,"padId":"x"}`. Missing extra data gives an empty
     * string, and empty custom data leaves the JSON unchanged.
     */
    private String getExtraData(AdsRequestBean requestBean) {
        if (requestBean == null) {
            return "";
        }
        String extraData = requestBean.getExtraData();
        if (TextUtils.isEmpty(extraData)) {
            return "";
        }
        JSONObject jsonObject = (JSONObject) JSON.parse(extraData);
        if (jsonObject == null) {
            return "";
        }
        String customData = requestBean.getCustomData();
        if (!TextUtils.isEmpty(customData)) {
            jsonObject.put("padId", customData);
        }
        return jsonObject.toJSONString();
    }

    /**
     * True from `onAdLoaded` until release or recycle clears the ad, which happens after reward,
     * reward failure, dismissal or a load error.
     */
    @Override
    public boolean isRead() {
        if (mRewardedVideoAd != null) {
            return true;
        }
        return false;
    }

    /**
     * Shows the ad on the stored activity. With no loaded ad it reports a load failure with code
     * 0, and with no activity it reports a play failure with code 0. Both failure paths clear the
     * shared state.
     */
    @Override
    public void play() {
        if (mRewardedVideoAd != null) {
            LoggUtils.i(TAG, "广告视频播放");
            if (isRead() && activity != null) {
                mRewardedVideoAd.show(activity);
            } else {
                if (null != rewardVideoListener) {
                    rewardVideoListener.onPlayFail(0);
                }
                releaseActivity();
                LoggUtils.i(TAG, "广告视频还没加载成功!!!");
            }
        } else {
            if (null != rewardVideoListener) {
                rewardVideoListener.onAdsFailedToLoad(0);
            }
            releaseActivity();
            LoggUtils.i(TAG, "mRewardedVideoAd null");
        }
    }

    /*释放广告请求数据和已加载的广告*/
    private void releaseActivity() {
        // The listener, isProcess and adUnitId are kept; the activity is cleared. Until init
        // supplies a new request, onLoadAdsResourec returns early.
        activity = null;
        if (adsRequestBean != null) {
            adsRequestBean = null;
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd = null;
        }
    }

    /**
     * Also clears the listener and request, so no further callbacks are forwarded until the next
     * `init`.
     */
    @Override
    public void recycle() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd = null;
        }
        if (adRequest != null) {
            adRequest = null;
        }
        releaseActivity();
        rewardVideoListener = null;
    }

    //-----------------------------------------------------------------------------------------------------------------
    //                                              广告的回调接口方法
    //-----------------------------------------------------------------------------------------------------------------

    // 加载失败
    @Override
    public void onError(int errCode, String errMsg) {
        LoggUtils.i(TAG, "onError 广告视频加载失败，code=" + errCode + " message=" + errMsg);
        if (isProcess) {
            DialogUtils.dismiss();
        }
        if (null != rewardVideoListener) {
            rewardVideoListener.onAdsFailedToLoad(errCode);
        }
        // The same error is logged both as a load failure and as a show error.
        statFailedToLoad(errCode, errMsg);
        onShowFailAction(errCode, errMsg);
        releaseActivity();
        loadAdsSum++;
    }

    // 加载完成
    @BuriedTrace(action = "load_success", category = "app_ads", label = "pangle", scrren = "PhoneList")
    @Override
    public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
        LoggUtils.i(TAG, "onAdLoaded 广告视频加载完成");
        // Converts the start timestamp into a duration; for example, a start at 1000 ms and a load
        // at 3500 ms give 2500.
        loadingTime = System.currentTimeMillis() - loadingTime;
        mRewardedVideoAd = pagRewardedAd;
        // Routes show, click, reward and dismiss events for this ad back to this object.
        mRewardedVideoAd.setAdInteractionListener(this);
        if (isProcess) {
            DialogUtils.dismiss();
        }
        if (null != rewardVideoListener) {
            rewardVideoListener.onAdsLoaded();
        }
        adsToLoadBuired(loadingTime);
    }

    //广告通知奖励回调
    @BuriedTrace(action = "reward_success", category = "app_ads", label = "pangle", scrren = "PhoneList")
    @Override
    public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
        // Recorded before the ad closes so that `onAdDismissed` reports completion instead of a
        // plain close.
        isEarnedReward = true;
        LoggUtils.i(TAG, "获得奖励了...." + pagRewardItem.getRewardName()
                + "    " + pagRewardItem.getRewardAmount() + "  " + Thread.currentThread().getName());
        onWatchFinishAction();
        AdConfig.setLastElapsedTime();
        // The watch and elapsed time stamps are set whether the reward succeeds or fails.
        AdConfig.setWatchTime();
        if (null != rewardVideoListener) {
            rewardVideoListener.onRewarded(null);
        }
        // The listener is kept here, so the later dismiss callback can still notify it.
        releaseActivity();
    }

    //广告发放奖励失败回调
    @Override
    public void onUserEarnedRewardFail(int code, String msg) {
        // The flag is set on failure too, so a dismissal after a failed reward is reported as
        // completed.
        isEarnedReward = true;
        LoggUtils.i(TAG, "onUserEarnedRewardFail 奖励回调失败，code=" + code + " message=" + msg);
        AdConfig.setLastElapsedTime();
        AdConfig.setWatchTime();
        if (null != rewardVideoListener) {
            rewardVideoListener.onRewardedFail(code, msg);
        }
        onRewardFailAction(code, msg);
        releaseActivity();
    }

    // 开始播放
    @Override
    public void onAdShowed() {
        LoggUtils.i(TAG, "广告视频已开始");
        if (null != rewardVideoListener) {
            rewardVideoListener.onAdsStarted();
        }
        statShowAds();
    }

    /**
     * 广告点击回调
     */
    @Override
    public void onAdClicked() {
        LoggUtils.i(TAG, "onAdClicked");
    }


    /**
     * 广告关闭回调
     */
    @Override
    public void onAdDismissed() {
        LoggUtils.i(TAG, "广告视频已关闭");

        // Ends the cycle: the listener gets exactly one of completed or closed, and is then
        // dropped so no further events reach it.
        if (isEarnedReward) {
            if (null != rewardVideoListener) {
                rewardVideoListener.onAdsCompleted();
            }
        } else {
            if (null != rewardVideoListener) {
                rewardVideoListener.onAdsClosed();
            }
        }
        releaseActivity();
        rewardVideoListener = null;

    }


    //-----------------------------------------------------------------------------------------------------------------
    //                                              埋点方法
    //-----------------------------------------------------------------------------------------------------------------

    //广告加载时间
    private void adsToLoadBuired(long loadTime) {
        Map<String, String> map = new HashMap<>();
        map.put("load_time", String.valueOf(loadTime));
        BuiredLogUploadHelper.logEvent("app_ads", "load", "pangle", "PhoneList", map);
    }

    /**
     * 奖励回调调失败
     */
    public void onRewardFailAction(int code, String errorMsg) {
        Map<String, String> map = new HashMap<>();
        map.put("errcode", String.valueOf(code));
        map.put("msg", errorMsg);
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "reward_failed", "pangle", "PhoneList", map);
    }

    /**
     * 播放失败上报
     */
    public void onShowFailAction(int code, String errorMsg) {
        Map<String, String> map = new HashMap<>();
        map.put("errcode", String.valueOf(code));
        map.put("msg", errorMsg);
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "show_error", "pangle", "PhoneList", map);
    }

    /**
     * 完成观看上报
     */
    public void onWatchFinishAction() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "finish_watch",  "pangle", "PhoneList", map);
    }

    /**
     * 开始广告视频资源的加载
     */
    public void startLoadAdsResAcion() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "start_load",  "pangle", "PhoneList", map);
    }

    /**
     * sdk初始化开始
     */
    public void initStart() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        map.put("platform", "pangle");
        BuiredLogUploadHelper.logEvent("app_ads", "init", "start", "PhoneList", map);
    }

    /**
     * sdk初始化的结果
     */
    public void initResult(boolean result, String errCode, String errMessage) {
        Map<String, String> map = new HashMap<>();
        if (!result) {
            map.put("errcode", errCode);
            map.put("msg", errMessage);
        }
        map.put("ads_unit", adUnitId);
        map.put("platform", "pangle");
        BuiredLogUploadHelper.logEvent("app_ads", "init_result", result ? "success" : "failed", "PhoneList", map);
    }

    /**
     * 广告视频开始播放上报
     */
    private void statShowAds() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "watch",  "pangle", "PhoneList", map);
    }

    /**
     * 视频广告请求失败
     */
    private void statFailedToLoad(int code, String errorMsg) {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        map.put("errcode", String.valueOf(code));
        map.put("msg", errorMsg);
        BuiredLogUploadHelper.logEvent("app_ads", "load_failed",  "pangle", "PhoneList", map);
    }

}
