/*
 * Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * There is no ad service: init succeeds, every rewarded-ad load ends with a no-fill error.
 */
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem item);

    void onUserEarnedRewardFail(int code, String msg);
}
