package com.brivitor.mall.reward;

/**
 * 领取奖励结果
 */
public interface ReceiveRewardListener {
    void receviceRewardSuccess(String rewardType, String rewardName);

    void receviceRewardFail(String rewardType, String rewardName);
}
