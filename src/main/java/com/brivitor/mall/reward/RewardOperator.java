/*
 * Contract that each reward handler implements, so the manager can dispatch by reward type.
 */
package com.brivitor.mall.reward;

import android.app.Activity;
import android.content.Context;

import com.brivitor.mall.bean.RewardBean;

public interface RewardOperator {
    //根据规则采取行为
    void action(Context context, Activity activity, RewardBean.ResultInfoBean resultInfoBean, ReceiveRewardListener listener);

}
