/*
 * Requests the best coupon for a goods purchase and reports it to a BestCouponView. On each call,
 * the view given to the constructor is attached through setProxyView only if no view is bound yet,
 * so a view that is already bound takes precedence. The request sends the goods id, pay channel,
 * coupon id, pad code and order business type. Success passes the whole parsed bean on, and both
 * failure paths end in onBestCouponFail.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.mall.bean.BestCouponResultBean;
import com.brivitor.mall.presenter.BestCouponPresenter;
import com.brivitor.mall.view.BestCouponView;

public class BestCouponPresenterImp extends BestCouponPresenter {
    /**
     * Stays null when the no-argument constructor is used.
     */
    private BestCouponView bestCouponView;

    public BestCouponPresenterImp() {
    }

    public BestCouponPresenterImp(BestCouponView bestCouponView) {
        this.bestCouponView = bestCouponView;
    }

    @Override
    public void onGoodsMatchCoupon(Context context, String padCode, String goodsId, String couponId, String payChannel,
                                   String orderBizType, boolean showLoading) {
        // Checked on every call, so the fallback view is attached whenever no view is bound at
        // that moment.
        if (getView() == null) {
            this.setProxyView(bestCouponView);
        }
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.BEST_COUPON_URL)
                .param("goodsId",goodsId)
                .param("payChannelCode",payChannel)
                .param("couponId", couponId)
                .param("padCode",padCode)
                .param("orderBizType",orderBizType)
                .execute()
                .subscribe(new BaseCommonRequestResult<BestCouponResultBean>(context, BestCouponResultBean.class, showLoading) {
                    @Override
                    public void onSuccess(BestCouponResultBean resultMap) {
                        // resultMap is passed on without a null check.
                        if (getView() != null) {
                            getView().onBestCouponSuccess(resultMap);
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onBestCouponFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().onBestCouponFail(code, message);
                        }
                    }
                });
    }
}
