/*
 * Applies a chosen coupon to a pending pay request by changing and returning the same
 * PayRequestInfo. The coupon counts only when it is non-null and checked; its applicable goods
 * list is then searched for an entry whose parent goods id equals the request's goods id. A match
 * copies the child goods id, code and type onto the request and sets the discount price. That
 * price comes straight from the entry for Google Pay and is computed from the coupon percentage
 * for other channels. Every other path clears the discount flag and the coupon ids.
 */
package com.brivitor.basepay.helper;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.UserCouponBean;
import com.brivitor.basepay.constant.PayMethod;

import java.math.BigDecimal;
import java.util.List;

public class PayMergeDataHelper {

    private static final String TAG = "PayMergeCouponHelper";

    /**
     * info must be non-null, since every branch writes to it. Only the flag and the coupon ids are
     * ever reset, so the discount goods id, code, type and price keep any earlier values when no
     * coupon applies.
     */
    public static PayRequestInfo goodsMergeCoupon(PayRequestInfo info, UserCouponBean.ResultInfoBean.CouponListBean couponListBean) {
        if (couponListBean != null) {
            if (couponListBean.isCheck()) {

                // The flag and the coupon ids are reset first. If the goods list has entries but
                // none matches, only this reset applies.
                info.setHaveDiscountGoods(false);
                info.setCouponId("");
                info.setCouponTypeId("");
                List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> applicableToGoodsDtoListBeans = couponListBean.getApplicableToGoodsDtoList();
                if (applicableToGoodsDtoListBeans != null && applicableToGoodsDtoListBeans.size() > 0) {
                    UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean applicableToGoodsDtoListBean = null;
                    // The first entry whose parent goods id matches wins; later matches are
                    // ignored.
                    for (int i = 0; i < applicableToGoodsDtoListBeans.size(); i++) {
                        UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean goodsDtoListBean = applicableToGoodsDtoListBeans.get(i);

                        if (info.getGoodsId().equals(goodsDtoListBean.getParentGoodsId())) {
                            applicableToGoodsDtoListBean = goodsDtoListBean;
                            break;
                        }
                    }

                    if (applicableToGoodsDtoListBean != null) {
                        info.setDiscountGoodsId(applicableToGoodsDtoListBean.getChildrenGoodsId());
                        info.setDiscountGoodsCode(applicableToGoodsDtoListBean.getGoodsCode());
                        // Entry type subs maps to request type 5; any other type, null included,
                        // maps to 0.
                        if ("subs".equals(applicableToGoodsDtoListBean.getType())) {
                            info.setType("5");
                        } else {
                            info.setType("0");
                        }
                        info.setHaveDiscountGoods(true);
                        if (PayMethod.GOOGLE_PAY.getPaymethod().equals(info.getPayChannelCode())) {
                            info.setDiscountGoodsPrice(applicableToGoodsDtoListBean.getGoodsPrice());
                        } else {

                            LoggerDebug.i(TAG, "是整数:" + info.getPrice());
                            // b is price times couponDiscount/100, divided again by 100: price
                            // 1000 with discount 80 gives 1000 × 0.8 × 0.01 = 8.0.
                            double b = info.getPrice() * (couponListBean.getCouponDiscount() * 1e-2) * 1e-2;
                            LoggerDebug.i(TAG, "优惠价：" + b);
                            BigDecimal bigDecimal = new BigDecimal(String.valueOf(b));
                            // A price that is a whole multiple of 100 rounds b to 0 decimals, any
                            // other price to 2, half up, so 8.0 stays 8.
                            bigDecimal = bigDecimal.setScale(info.getPrice() % 100 == 0  ? 0 : 2, BigDecimal.ROUND_HALF_UP);
                            double intPrice = bigDecimal.doubleValue();
                            LoggerDebug.i(TAG, "取整优惠价：" + intPrice + " 原价：" + info.getPrice());
                            LoggerDebug.i(TAG, "原价-优惠价：" + (info.getPrice() * 1e-2 - intPrice));
                            double priceIn = info.getPrice();
                            // The stored value is the price minus the rounded b scaled back up by
                            // 100, so 1000 − 800 = 200. It is then rounded to 2 decimals to absorb
                            // binary error.
                            bigDecimal = new BigDecimal(priceIn - (intPrice * 1e2));
                            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                            double price = bigDecimal.doubleValue();
                            LoggerDebug.i(TAG, "最终价格-----：" + price);
                            LoggerDebug.i(TAG, "最终的优惠价格2：" + price);

                            info.setDiscountGoodsPrice(price);
                        }
                        // Coupon ids are set only when a matching goods entry was found.
                        info.setCouponId(couponListBean.getCouponId());
                        info.setCouponTypeId(couponListBean.getCouponTypeId());
                        LoggerDebug.i(TAG, "使用了优惠券：" + applicableToGoodsDtoListBean);
                    }
                } else {

                    info.setHaveDiscountGoods(false);
                    info.setCouponId("");
                    info.setCouponTypeId("");
                }

            } else {

                info.setHaveDiscountGoods(false);
                info.setCouponId("");
                info.setCouponTypeId("");
            }

        } else {

            info.setHaveDiscountGoods(false);
            info.setCouponId("");
            info.setCouponTypeId("");
        }
        return info;
    }
}
