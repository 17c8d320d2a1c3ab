/*
 * Wraps the Google Mobile Ads rewarded video object and relays its lifecycle callbacks to one
 * optional RewardVideoListener. initAdsVideo must run first: it stores the activity, fetches the
 * rewarded video instance, registers this object as its listener and tags it with the cached user
 * id. Later callbacks such as onRewarded read that instance. A count of load failures is kept
 * across callbacks and passed on to the listener.
 */
package com.brivitor.exchange.helper;

import android.app.Activity;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.LoggUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * <pre>
 *     desc   : 具体广告
 * </pre>
 */
public class GoogleAdsHelper implements RewardedVideoAdListener {

    private RewardedVideoAd mRewardedVideoAd;
    private AdRequest adRequest;
    private Activity activity;
    /**
     * Counts load failures for this helper; within this class it is only ever incremented, and
     * onRewardedVideoAdFailedToLoad reads it.
     */
    int loadAdsSum = 0;

    public void initAdsVideo(Activity activity1, boolean load) {
        activity = activity1;
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity1);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mRewardedVideoAd.setUserId(UserCacheManager.getInstance().getUserId());
        // The request is built once and then reused by later initAdsVideo calls on the same
        // helper.
        if (adRequest == null) {
            adRequest = new AdRequest.Builder()
                    .build();
        }
        // When load is false, this call only wires up the instance and the request.
        if (load) {
            loadAds(activity);
        }
    }

    public void loadAds(Activity activity) {
    }

    public void reLoadAds(Activity activity) {
    }


    public void showAds() {
    }


    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
        LoggUtils.i("ads_log", "广告视频已打开");
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoAdOpened();
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        LoggUtils.i("ads_log", "广告视频已开始");
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoStarted();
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
    public void onRewarded(RewardItem rewardItem) {
        // Reads the user id back from the ad instance, so it shows the id that initAdsVideo set.
        LoggUtils.i("ads_log", "获得奖励了...." + rewardItem.getType() + "    "
                + rewardItem.getAmount() + "  "
                + mRewardedVideoAd.getUserId() + "  "
                + Thread.currentThread().getName());
        // Both onRewarded overloads fire, the second one adding the instance's custom data, so a
        // listener receives each reward twice.
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewarded(rewardItem);
            rewardVideoListener.onRewarded(rewardItem, mRewardedVideoAd.getCustomData());
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        LoggUtils.i("ads_log", "广告视频：onRewardedVideoAdLeftApplication");
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoAdLeftApplication();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The listener gets the count before this failure is added: the first failure reports 0
        // and the second reports 1.
        LoggUtils.i("ads_log", "广告视频加载失败:" + i);
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoAdFailedToLoad(i, loadAdsSum);
        }
        // loadAds is called while the count is 0 to 3, that is, on the first four failures; from
        // the fifth failure on it is not called.
        if (loadAdsSum <= 3) {
            loadAds(activity);
        }
        loadAdsSum++;
    }

    public boolean isLoadAdsSuccess() {
        return false;
    }

    @Override
    public void onRewardedVideoCompleted() {
        LoggUtils.i("ads_log", "广告视频播放完成");
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoCompleted();
        }
    }

    /**
     * The callbacks mirror RewardedVideoAdListener, with two extras: the custom-data overload of
     * onRewarded and a failure count.
     */
    public interface RewardVideoListener {
        void onRewardedVideoAdLoaded();

        void onRewardedVideoAdOpened();

        void onRewardedVideoStarted();

        void onRewardedVideoAdClosed();

        void onRewarded(RewardItem rewardItem);

        void onRewarded(RewardItem rewardItem, String customData);

        void onRewardedVideoAdLeftApplication();

        void onRewardedVideoAdFailedToLoad(int i, int loadNum);

        void onRewardedVideoCompleted();
    }


    private RewardVideoListener rewardVideoListener;

    /**
     * Replaces any earlier listener; passing null stops forwarding, because each relay checks for
     * null.
     */
    public void setRewardVideoListener(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }
}
