/*
 * Stand-in for the rewarded-ad API of Google Mobile Ads 20 (RewardedAd.load with
 * FullScreenContentCallback), which GoogleAdsRewardManager calls; the served play-services-ads is
 * 19.0.1, which lacks it. There is no ad service here: every load ends as "No fill" (code 3).
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
