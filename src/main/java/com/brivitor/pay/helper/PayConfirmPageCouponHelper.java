/*
 * Fills the coupon text on the pay confirmation page from the request's coupon status code. Code 3
 * shows a grey "not used" text, code 2 shows the discount as a negative amount in a highlight
 * colour, and every other code shows a grey "unavailable" text. Codes 2 and 3 and the fallback
 * each send one tracking event: coupon_click with the coupon id for code 2, the annotated
 * no_coupons event otherwise. A null request leaves the view unchanged.
 */
package com.brivitor.pay.helper;

import android.content.Context;
import android.widget.TextView;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.helper.PriceHelper;
import com.brivitor.pay.R;

/**
 * 支付确认页面优惠券数据处理类
 */

public class PayConfirmPageCouponHelper {
    private static final String TAG = "PayConfirmPageCouponHelper";

    public static void setCouponData(Context context, PayRequestInfo payRequestInfo, TextView mTxtCouponNotUse) {
        if (payRequestInfo == null) {
            return;
        }
        // Created on every call, though only the available-coupon branch uses it.
        PriceHelper priceHelper = new PriceHelper();
        // Any code other than 2 or 3, including unknown ones, falls to the unavailable branch.
        int payOrderStatus = payRequestInfo.getCouponStatusCode();
        if (payOrderStatus == 3) {
            //存在优惠券 但不使用
            LoggerDebug.i(TAG, "存在优惠券 但不使用");
            mTxtCouponNotUse.setTextColor(context.getResources().getColor(R.color.color_434343));
            mTxtCouponNotUse.setText(context.getResources().getText(R.string.basecomp_coupon_not_use));
            notCouponBuired();
        } else if (payOrderStatus == 2) {
            //优惠券可用
            mTxtCouponNotUse.setTextColor(context.getResources().getColor(R.color.color_ef898b));
            double price = payRequestInfo.getPrice();
            double priceCoupon = payRequestInfo.getDiscountGoodsPrice();
            // Builds "-", the currency display code, a space, then spreadPrice of the full and
            // discounted price; with code "USD" the text starts "-USD ".
            String pricePrefer = "-" + payRequestInfo.getCurrencyDisplayCode() + " " + priceHelper.spreadPrice(price, priceCoupon);
            mTxtCouponNotUse.setText(pricePrefer);
            BuiredLogUploadHelper.logEvent("goods", "coupon_click", payRequestInfo.getCouponId(), "OrderConfirm");
        } else {
            //优惠券不可用
            mTxtCouponNotUse.setTextColor(context.getResources().getColor(R.color.color_434343));
            LoggerDebug.i(TAG, "暂无可用");
            mTxtCouponNotUse.setText(context.getResources().getText(R.string.basecomp_coupon_unavailable));
            notCouponBuired();
        }
    }

    // 埋点上报由 AspectJ 根据注解织入
    @BuriedTrace(scrren = "OrderConfirm", category = "goods", action = "coupon_click", label = "no_coupons")
    public static void notCouponBuired() {
    }


}
