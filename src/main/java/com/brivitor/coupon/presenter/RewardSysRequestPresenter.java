package com.brivitor.coupon.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.coupon.view.RewardSysRequestView;

/** Asks the server for the rewards it sends automatically. */
public abstract class RewardSysRequestPresenter extends BasePresenter<RewardSysRequestView> {
    public abstract void getCoupons(Context context);
}
