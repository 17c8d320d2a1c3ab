/*
 * Requests coupons for a goods plan, reports the answer to a listener, and can fold a matched
 * coupon into a PayRequestInfo. There are two request paths. onGoodsPlanMacthCoupon uses
 * BestCouponPresenterImp and reports one best match, while onGoodsPlanMacthCouponV2 uses
 * CouponPresenterImp and reports a coupon list. Each presenter is built on first use and kept. Its
 * view reads the listener field only when a callback arrives, so a newer call also receives the
 * result of any request still pending from an earlier one. goodsMergeBestCouponPayRequest works
 * only on the objects passed to it and needs neither presenter.
 */
package com.brivitor.mall.helper;

import android.content.Context;
import android.text.TextUtils;

import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.UserCouponBean;
import com.brivitor.basepay.presenter.imp.CouponPresenterImp;
import com.brivitor.basepay.view.CouponView;
import com.brivitor.mall.bean.BestCouponResultBean;
import com.brivitor.mall.listener.OnBestCouponResultListener;
import com.brivitor.mall.presenter.BestCouponPresenter;
import com.brivitor.mall.presenter.imp.BestCouponPresenterImp;
import com.brivitor.mall.view.BestCouponView;

import java.util.List;

public class GoodsPlanBestCouponHelper {
    private BestCouponPresenter bestCouponPresenter;
    /**
     * Public, and null until the first onGoodsPlanMacthCouponV2 call.
     */
    public CouponPresenterImp couponPresenterImp;
    /**
     * Read by the BestCouponView callbacks, not captured when the view is built.
     */
    private OnBestCouponResultListener bestCouponListener;
    /**
     * Read by the CouponView callbacks when a result arrives.
     */
    private OnBestCouponResultListener couponsListener;


    /**
     * 匹配商品中最佳优惠券
     *
     * @param context
     * @param goodsId
     * @param planUserId
     * @param payType
     * @param groupId
     * @param recommendCode
     * @param isShowLoading
     */
    public void onGoodsPlanMacthCoupon(Context context, String goodsId, String planUserId, String payType, String groupId, String recommendCode, boolean isShowLoading, OnBestCouponResultListener listener) {
        // The view is built once. Results go to the listener given on the latest call.
        bestCouponListener = listener;
        if (bestCouponPresenter == null) {
            bestCouponPresenter = new BestCouponPresenterImp(new BestCouponView() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onEnd() {

                }

                @Override
                public void onBestCouponSuccess(BestCouponResultBean bestCouponResultBean) {
                    if (bestCouponListener != null) {
                        // A response whose resultInfo is null counts as no match: the flag is
                        // false and null is passed as the info.
                        bestCouponListener.onBestCouponMatchResult(bestCouponResultBean.getResultInfo() != null, bestCouponResultBean.getResultInfo());
                    }
                }

                // Errors and request failures send nothing to the listener, so in those cases it
                // gets no callback at all; only onBestCouponFail reports a failure.
                @Override
                public void onError(int requestCode, String message) {

                }

                @Override
                public void onRequestFail(int requestCode, String message) {

                }

                @Override
                public void onBestCouponFail(int code, String message) {
                    if (bestCouponListener != null) {
                        // A business failure is reported as no match, with null info.
                        bestCouponListener.onBestCouponMatchResult(false, null);
                    }
                }
            });
        }
        bestCouponPresenter.onGoodsMatchCoupon(context, goodsId, planUserId, payType, groupId, recommendCode, isShowLoading);
    }

    /**
     * 匹配商品中最佳优惠券
     *
     * @param context
     * @param goodsId
     * @param listener
     */
    public void onGoodsPlanMacthCouponV2(Context context, String goodsId, OnBestCouponResultListener listener) {
        // Built once; the listener from the latest call receives the result.
        couponsListener = listener;
        if (couponPresenterImp == null) {
            couponPresenterImp = new CouponPresenterImp(new CouponView() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onEnd() {

                }

                @Override
                public void onRequestFail(int requestCode, String message) {

                }

                @Override
                public void getCouponsSuccess(List<UserCouponBean.ResultInfoBean.CouponListBean> couponInfo) {
                    if (couponsListener != null) {
                        // Success always reports true, even when the coupon list is empty or null.
                        couponsListener.onBestCouponsMatchResult(true, couponInfo);
                    }
                }

                // As with the best-coupon path, onError and onRequestFail stay silent; only
                // getCouponsFail reports false with a null list.
                @Override
                public void onError(int requestCode, String message) {

                }

                @Override
                public void getCouponsFail(int requestCode, String message) {
                    if (couponsListener != null) {
                        couponsListener.onBestCouponsMatchResult(false, null);
                    }
                }
            });
        }
        couponPresenterImp.getCoupons(context, goodsId, "");
    }


    /**
     * 商品匹配最佳优惠后，和支付信息进行合并
     *
     * @param payRequestInfo
     * @param bestCouponResultBean
     */
    public PayRequestInfo goodsMergeBestCouponPayRequest(PayRequestInfo payRequestInfo, BestCouponResultBean.ResultInfoBean bestCouponResultBean) {
        // No usable match when the bean is null or its coupon id is empty. The pay info is then
        // marked as having no discount, gets status 1, and keeps its full price as the discount
        // price (a price of 30 stays 30). Its pay channel code is cleared.
        if (bestCouponResultBean == null || TextUtils.isEmpty(bestCouponResultBean.getCouponId())) {
            payRequestInfo.setHaveDiscountGoods(false);
            payRequestInfo.setCouponStatusCode(1);
            payRequestInfo.setDiscountGoodsPrice(payRequestInfo.getPrice());
            payRequestInfo.setPayChannelCode("");
        } else {
            // With a coupon, status 2 is set and the matched plan's id and code, its price after
            // the coupon and the amount saved are copied in.
            payRequestInfo.setHaveDiscountGoods(true);
            payRequestInfo.setDiscountGoodsId(bestCouponResultBean.getGoodsId());
            payRequestInfo.setDiscountGoodsCode(bestCouponResultBean.getGoodsCode());
            payRequestInfo.setCouponStatusCode(2);
            payRequestInfo.setDiscountGoodsPrice(bestCouponResultBean.getResultPrice());
            payRequestInfo.setReducedPrice(bestCouponResultBean.getDiscountPrice());
            List<String> payChannelCodes = bestCouponResultBean.getPayChannelCodes();
            // Only the first listed pay channel is applied; with no channels the pay info keeps
            // whatever channel code it already had.
            if (payChannelCodes != null && payChannelCodes.size() > 0) {
                payRequestInfo.setPayChannelCode(payChannelCodes.get(0));
            }
        }
        // Returns the same object it was given, now modified.
        return payRequestInfo;
    }
}
