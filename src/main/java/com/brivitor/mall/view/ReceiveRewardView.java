package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;

/**
 * 领取礼包
 */
public interface ReceiveRewardView extends BaseView {
    void receiveRewardSuccess(int result, String msg, String rewardDetailId);

    void receiveRewardFail(int result, String msg);
}
