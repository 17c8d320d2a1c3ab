package com.brivitor.mall.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.BestCouponView;

/** Asks the server for the best coupon of a goods (for a pad, pay channel and buy/renew). */
public abstract class BestCouponPresenter extends BasePresenter<BestCouponView> {
    public abstract void onGoodsMatchCoupon(Context context, String padCode, String goodsId, String couponId, String payChannel,
                                            String orderBizType, boolean showLoading);
}
