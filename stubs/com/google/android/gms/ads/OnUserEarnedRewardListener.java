/*
 * Stand-in for the rewarded-ad API of Google Mobile Ads 20 (RewardedAd.load with
 * FullScreenContentCallback), which GoogleAdsRewardManager calls; the served play-services-ads is
 * 19.0.1, which lacks it. There is no ad service here: every load ends as "No fill" (code 3).
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
