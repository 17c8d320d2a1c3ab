/*
 * Declares requests for the coupon list, filtered by caller parameters, and for the activity
 * coupons.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface CouponPresenter extends BasePresenter{

    public void getCouponData(Map<String, String> params);

    public void getActivityCoupons();
}
