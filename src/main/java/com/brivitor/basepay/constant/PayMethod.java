package com.brivitor.basepay.constant;

/**
 * Pay channels; getPaymethod is the payChannelCode the server uses for each (Google and PayPal as
 * PayConstant.PAY_GOOGLE_TYPE / PAY_PAYPAL_TYPE).
 */
public enum PayMethod {
    GOOGLE_PAY(PayConstant.PAY_GOOGLE_TYPE),
    PAYPAL_PAY(PayConstant.PAY_PAYPAL_TYPE),
    MY_CARD("MY_CARD"),
    STRIPE("STRIPE"),
    BEAUTIFUL_LIFE_PAY("BEAUTIFUL_LIFE_PAY");

    private final String paymethod;

    PayMethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getPaymethod() {
        return paymethod;
    }
}
