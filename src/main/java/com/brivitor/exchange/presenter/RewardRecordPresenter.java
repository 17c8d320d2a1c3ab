package com.brivitor.exchange.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.exchange.view.RewardRecordView;

/**
 * 获取奖励记录
 */
public abstract class RewardRecordPresenter extends BasePresenter<RewardRecordView> {
    public abstract void getRewardRecord(Context context, int pageNum);
}
