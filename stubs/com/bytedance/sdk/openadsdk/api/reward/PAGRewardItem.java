/*
 * Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * There is no ad service: init succeeds, every rewarded-ad load ends with a no-fill error.
 */
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
    private final int rewardAmount;
    private final String rewardName;

    public PAGRewardItem(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
