package com.brivitor.coupon.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.coupon.bean.SysSenRewardBean;

public interface RewardSysRequestView extends BaseView {
    void rewards(SysSenRewardBean.ResultInfoBean resultInfo);

    void onRewardsFail(int code, String msg);
}
