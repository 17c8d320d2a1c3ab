package com.brivitor.coupon.helper;

import android.content.Context;

import com.brivitor.coupon.bean.SysSenRewardBean;
import com.brivitor.coupon.listener.OnSysSendCouponRequestListener;
import com.brivitor.coupon.presenter.imp.RewardSysRequestPresenterImp;
import com.brivitor.coupon.view.RewardSysRequestView;

/**
 * Requests the automatically sent rewards once and hands them to the listener (null on failure).
 */
public class RewardRequestSysAutoHelper implements RewardSysRequestView {
    private OnSysSendCouponRequestListener listener;

    public void getRewards(Context context, OnSysSendCouponRequestListener listener) {
        this.listener = listener;
        new RewardSysRequestPresenterImp(this).getCoupons(context);
    }

    @Override
    public void rewards(SysSenRewardBean.ResultInfoBean resultInfo) {
        if (listener != null) {
            listener.onCoupons(resultInfo);
        }
    }

    @Override
    public void onRewardsFail(int code, String msg) {
        if (listener != null) {
            listener.onCoupons(null);
        }
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onRequestFail(int errorCode, String msg) {
    }
}
