package com.brivitor.coupon.listener;

import com.brivitor.coupon.bean.SysSenRewardBean;

public interface OnSysSendCouponRequestListener {
    /** The rewards sent, or null when the request failed. */
    void onCoupons(SysSenRewardBean.ResultInfoBean resultInfo);
}
