/*
 * Picks a handler by the reward's type and passes the call on: "0" pad, "1" coupon, "2" sapphire.
 * A null reward or any other type does nothing.
 */
package com.brivitor.mall.reward;

import android.app.Activity;
import android.content.Context;

import com.brivitor.mall.bean.RewardBean;

/**
 * 派发规则对外使用
 */
public class RewardOSManager {

    public static void action(Context context, Activity activity, RewardBean.ResultInfoBean
            resultInfoBean, ReceiveRewardListener listener) {
        if (resultInfoBean == null) {
            return;
        }
        String rewardType = resultInfoBean.getRewardType();
        // A new handler is created on every call, so no presenter or listener carries over from
        // one call to the next.
        RewardOperator rewardOperator = null;
        if ("0".equals(rewardType)) {//归属物是PAD
            rewardOperator = new PadRewardRewardOs();

        } else if ("1".equals(rewardType)) {//优惠券
            rewardOperator = new CouponRewardRewardOs();

        } else if ("2".equals(rewardType)) {//蓝宝石
            rewardOperator = new SapphireRewardRewardOs();
        }
        if (rewardOperator != null) {
            rewardOperator.action(context,activity, resultInfoBean,listener);
        }
    }
}
