package com.brivitor.mallapi.constant;

/**
 * des: 优惠券常量
 */
public class CouponConstant {
    /**
     * 未使用优惠券
     */
    public static final int COUPON_NOT_CODE = 1;

    /**
     * 存在优惠券
     */
    public static final int COUPON_EXIT_CODE = 2;

    /**
     * 存在可用优惠券但未使用
     */
    public static final int COUPON_NOT_USE_CODE = 3;
}
