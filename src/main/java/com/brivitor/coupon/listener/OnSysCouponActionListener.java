/*
 * Callback pair for system-issued rewards: the reward result with whether anything was granted,
 * and dialog dismissal.
 */
package com.brivitor.coupon.listener;

import com.brivitor.coupon.bean.SysSenRewardBean;

/**
 * Description: 系统自动发放优惠券
 */
public interface OnSysCouponActionListener {
    void onAction(SysSenRewardBean.ResultInfoBean couponBeans, boolean isReward);

    /***
     * 获取优惠券弹窗关闭监听
     */
    void onDialogDismiss();
}
