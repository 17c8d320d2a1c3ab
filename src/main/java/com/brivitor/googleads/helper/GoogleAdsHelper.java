/*
 * Loads and shows one Google rewarded video ad for an activity and relays its events to a
 * RewardVideoListener. A load builds the AdRequest once and calls RewardedAd.load with the ad unit
 * id from AdsSettingHelper. On success it tags the ad with the cached user id and a fresh UUID for
 * server-side verification, stores it and attaches the full-screen callback. showAds displays the
 * stored ad, and rewards arrive in onUserEarnedReward. Dismissal or a show failure clears the ad,
 * so isLoadAdsSuccess turns false until another load succeeds.
 */
package com.brivitor.googleads.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.basecomp.cache.user.UserCacheManager;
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
import com.brivitor.baseads.helper.AdsSettingHelper;

import java.util.UUID;

public class GoogleAdsHelper implements OnUserEarnedRewardListener {
    /**
     * rewardedAdLoad reads this field, not the argument passed to loadAds, so initAdsVideo must
     * run first or every load is skipped with a log.
     */
    private Activity activity;
    /**
     * Non-null means an ad is loaded and has not yet been dismissed or failed to show.
     */
    private RewardedAd mRewardedAd;
    private AdRequest adRequest;
    private RewardVideoListener rewardVideoListener;
    private final String tag = "GoogleAdsHelper";
    /**
     * Identifies the most recent load; it is sent as verification custom data and passed to
     * onRewarded, so a server record can be matched to the reward.
     */
    private String uuid;


    /**
     * With isLoadAds false this only stores the activity and builds the request, leaving the ad
     * unloaded.
     */
    public void initAdsVideo(Activity activity, boolean isLoadAds) {
        this.activity = activity;
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        if (isLoadAds) {
            loadAds(activity);
        }
    }

    /**
     * Counts failed loads since the last reLoadAds, which resets it to zero.
     */
    int loadAdsSum = 0;

    public void loadAds(Activity activity) {
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        rewardedAdLoad();
    }

    private void rewardedAdLoad() {
        if (activity == null || adRequest == null) {
            LoggUtils.i(tag, "parameter is null");
            return;
        }
        LoggUtils.i(tag, "开始加载广告");
        String adsid = AdsSettingHelper.getAdsId(activity);
        RewardedAd.load(activity, adsid,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        LoggUtils.i(tag, "广告视频加载失败:" + loadAdError.getCode() + " msg:" + loadAdError.getMessage());
                        if (rewardVideoListener != null) {
                            // The listener gets the count before it is incremented, so the first
                            // failure reports 0.
                            rewardVideoListener.onRewardedVideoAdFailedToLoad(loadAdError.getCode(), loadAdsSum);
                        }
                        // The check comes before the increment, so failures seen with counts 0 to
                        // 3 retry and the one with count 4 stops: one load plus four retries.
                        if (loadAdsSum <= 3) {
                            GoogleAdsHelper.this.loadAds(activity);
                        }
                        loadAdsSum++;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        // A new UUID per load means each shown ad carries its own id.
                        uuid = UUID.randomUUID().toString();
                        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setUserId(UserCacheManager.getInstance().getUserId()).setCustomData(uuid).build();
                        rewardedAd.setServerSideVerificationOptions(options);
                        mRewardedAd = rewardedAd;
                        // Called after the field is set, because setRewardedAdCallback reads
                        // mRewardedAd and returns early while it is null.
                        setRewardedAdCallback();
                        if (rewardVideoListener != null) {
                            rewardVideoListener.onRewardedVideoAdLoaded();
                        }
                    }
                });
    }

    private void setRewardedAdCallback() {
        if (mRewardedAd == null) {
            LoggUtils.e(tag, "mRewardedAd is null");
            return;
        }
        mRewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        LoggUtils.i(tag, "ad is shown");
                        if (rewardVideoListener != null) {
                            rewardVideoListener.onRewardedVideoAdOpened();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        LoggUtils.i(tag, "ad fails to show");
                        // No listener event is sent on this path, and no reload is started.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        LoggUtils.i(tag, "ad is dismissed");
                        // Another ad is only available after the caller starts a new load, for
                        // example via reLoadAds.
                        mRewardedAd = null;
                        if (rewardVideoListener != null) {
                            rewardVideoListener.onRewardedVideoAdClosed();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        LoggUtils.i(tag, "ad clicked");
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }
                }
        );
    }

    private void show() {
        if (mRewardedAd != null && activity != null) {
            // Passing this object as the reward listener routes earned rewards to
            // onUserEarnedReward.
            mRewardedAd.show(activity, GoogleAdsHelper.this);
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // The listener sees onRewardedVideoCompleted first, then onRewarded without and then with
        // the uuid.
        LoggUtils.i(tag, "onUserEarnedReward " + " type:" + rewardItem.getType() + " amount:" + rewardItem.getAmount());
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardedVideoCompleted();
        }
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewarded(rewardItem);
            rewardVideoListener.onRewarded(rewardItem, uuid);
        }
    }

    /**
     * The activity is replaced only when no ad is held; a load starts either way, and a successful
     * one replaces any stored ad.
     */
    public void reLoadAds(Activity activity) {
        if (mRewardedAd == null) {
            initAdsVideo(activity, false);
        }
        loadAdsSum = 0;
        loadAds(activity);
    }

    /**
     * 展示广告
     */
    public void showAds() {
        show();
    }

    public boolean isLoadAdsSuccess() {
        return mRewardedAd != null;
    }

    public void setRewardVideoListener(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    /**
     * 视频广告监听
     */
    public interface RewardVideoListener {

        void onRewardedVideoAdLoaded();//广告加载成功

        void onRewardedVideoAdOpened();//开始展示

        void onRewardedVideoCompleted();//用户点击广告奖励中心

        void onRewarded(RewardItem rewardItem, String uid);//点击广告奖励上报服务器中心

        void onRewarded(RewardItem rewardItem);//点击广告奖励中心

        void onRewardedVideoAdClosed();//关闭

        void onRewardedVideoAdFailedToLoad(int i, int loadAdsSum);//加载失败

        void onRewardedVideoAdLeftApplication();//离开
    }

}
