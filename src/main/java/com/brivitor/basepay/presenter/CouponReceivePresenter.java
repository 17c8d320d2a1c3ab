package com.brivitor.basepay.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.CouponReceiveView;

/** Receives a coupon offered by a pop-up (its activity and coupon type). */
public abstract class CouponReceivePresenter extends BasePresenter<CouponReceiveView> {
    public abstract void couponReceive(Context context, String popActivitiesId, String couponTypeId);
}
