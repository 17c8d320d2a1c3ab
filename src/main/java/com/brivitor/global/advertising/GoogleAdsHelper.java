/*
 * Wraps the Google Mobile Ads rewarded-video object for one activity and forwards each of its
 * events to an optional RewardVideoListener. initAdsVideo must run first, because it creates the
 * ad object, registers this class as its listener and sets the cached user id, and loadAds and
 * showAds rely on that object. Each load reads the ad unit id stored by AdsSettingHelper and tags
 * the request with a fresh random id, which comes back with the reward. Failed loads are retried
 * automatically a bounded number of times, and reLoadAds restarts that count.
 */
package com.brivitor.global.advertising;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.UUID;

import brivitor.netlibrary.cache.SpCache;
import com.android.baselibrary.utils.LoggUtils;

public class GoogleAdsHelper implements RewardedVideoAdListener {
    /**
     * Counts load failures since construction or since the last reLoadAds. It decides whether a
     * failure triggers another automatic load.
     */
    int failedLoadCount;
    private RewardedVideoAd mRewardedVideoAd;
    private AdRequest adRequest;
    private RewardVideoListener rewardVideoListener;
    /**
     * Kept from initAdsVideo so that the automatic retries in onRewardedVideoAdFailedToLoad have
     * an activity to pass to loadAds.
     */
    private Activity activity;

    public GoogleAdsHelper() {
        failedLoadCount = 0;
    }

    /**
     * 初始化视频广告
     *
     * @param activity
     * @param preLoad  是否预加载广告
     */
    public void initAdsVideo(Activity activity, boolean preLoad) {
        this.activity = activity;
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        String userId = SpCache.getInstance(activity.getApplicationContext()).get("userId", "");
        mRewardedVideoAd.setUserId(userId);
        if (adRequest == null) {
            adRequest = new AdRequest.Builder()
                    .build();
        }
        if (preLoad) {
            loadAds(activity);
        }
    }

    /**
     * 判断广告是否加载成功
     *
     * @return
     */
    public boolean isLoadAdsSuccess() {
        if (mRewardedVideoAd != null) {
            return mRewardedVideoAd.isLoaded();
        }
        return false;
    }

    /**
     * 开始加载广告
     *
     * @param activity
     */
    public void loadAds(Activity activity) {
        // mRewardedVideoAd is used here without a null check, so initAdsVideo has to have run
        // before this method is called.
        if (adRequest == null) {
            adRequest = new AdRequest.Builder()
                    .build();
        }
        String adId = AdsSettingHelper.getAdsId(activity);
        LoggUtils.i("ads_log", "广告单元ID：" + adId);
        // Sets a new random id for each load. The reward callback hands it out through
        // getCustomData, so each reward can be matched to the load that produced it.
        mRewardedVideoAd.setCustomData(UUID.randomUUID().toString());
        mRewardedVideoAd.loadAd(adId, adRequest);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        LoggUtils.i("ads_log", "获得奖励了...." + rewardItem.getType() + "    " + rewardItem.getAmount()+"  "+mRewardedVideoAd.getUserId()+"  "+Thread.currentThread().getName());
        // Calls both onRewarded overloads, the plain one first and then the one carrying the
        // load's custom id.
        if (rewardVideoListener != null) {
            //传出通用奖励信息
            rewardVideoListener.onRewarded(rewardItem);
            //传出打点识别id
            rewardVideoListener.onRewarded(rewardItem, mRewardedVideoAd.getCustomData());
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        LoggUtils.i("ads_log", "广告视频已关闭");
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoAdClosed();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        LoggUtils.i("ads_log", "广告视频加载失败:" + errorCode);
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoAdFailedToLoad(errorCode, failedLoadCount);
        }
        // The listener sees the count before it is raised. Counts 0 to 3 each start another load,
        // so the first load plus four retries can fail. On the fifth failure the count is 4 and
        // retrying stops.
        if (failedLoadCount <= 3) {
            loadAds(activity);
        }
        failedLoadCount++;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        LoggUtils.i("ads_log", "广告视频：onRewardedVideoAdLeftApplication");
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoAdLeftApplication();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        LoggUtils.i("ads_log", "广告视频已加载");
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoAdLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        LoggUtils.i("ads_log", "广告视频已打开");
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoAdOpened();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        LoggUtils.i("ads_log", "广告视频播放完成");
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoCompleted();
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        LoggUtils.i("ads_log", "广告视频已开始");
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoStarted();
        }
    }

    /**
     * 重新加载广告
     *
     * @param activity
     */
    public void reLoadAds(Activity activity) {
        // Creates the ad object without preloading if initAdsVideo was never called, then resets
        // the failure count so that retries start again from zero.
        if (mRewardedVideoAd == null) {
            initAdsVideo(activity, false);
        }
        failedLoadCount = 0;
        loadAds(activity);
    }

    /**
     * 设置回调接口
     *
     * @param rewardVideoListener
     */
    public void setRewardVideoListener(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }


    /**
     * 显示广告
     */
    public void showAds() {
        if (mRewardedVideoAd != null) {
            LoggUtils.i("ads_log", "广告视频播放");
            // A show request made before the ad has loaded is only logged: nothing is shown and no
            // listener method is called.
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            } else {
                LoggUtils.i("ads_log", "广告视频还没加载成功!!!");
            }
        }
    }

    public interface RewardVideoListener {
        //视频播放中
        void onRewardedVideoStarted();

        //视频播放完毕
        void onRewardedVideoCompleted();

        //视频打开
        void onRewardedVideoAdOpened();

        //视频关闭
        void onRewardedVideoAdClosed();

        //视频加载失败
        void onRewardedVideoAdFailedToLoad(int errorInfo, int loadFailedCount);

        //留在应用外
        void onRewardedVideoAdLeftApplication();

        //视频已加载
        void onRewardedVideoAdLoaded();

        //获得奖励
        void onRewarded(RewardItem rewardItem);

        /**
         * identi is the custom data string that loadAds set for the load that earned the reward.
         */
        void onRewarded(RewardItem rewardItem, String identi);
    }
}
