package com.brivitor.exchange.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.global.bean.RewardRecordBean;

/**
 * 奖励记录结果
 */
public interface RewardRecordView extends BaseView {
    void getRewardRecordSuccessed(RewardRecordBean data);

    void getRewardRecordFali(int code, String msg);
}
