package com.brivitor.basepay.helper;

/** Outcome of receiving a pop-up's coupon, for the rows that offer it. */
public class CouponReceiveHelper {

    public interface OnCouponReceiveListener {
        void onReceiveSuccess(String msg);

        void onReceiveFail(int code, String msg);
    }
}
