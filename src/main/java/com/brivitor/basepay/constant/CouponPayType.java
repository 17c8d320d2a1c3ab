package com.brivitor.basepay.constant;

/**
 * Coupon values as the server sends them: buyType (usable for all orders, buy only "1", renew
 * only "2", as the pay logs number buy and renew) and receiveStatus (received "1" or not).
 */
public enum CouponPayType {
    ALL("0"),
    BUY("1"),
    RENEW("2"),
    UNRECEIVE("0"),
    RECEIVED("1");

    private final String type;

    CouponPayType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
