package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.RewardBean;

/**
 * 礼包列表
 */
public interface RewardView extends BaseView {
    void getRewardSuccess(RewardBean rewardBean);

    void getRewardFail(int code, String msg);
}
