package com.brivitor.pay.manager;

/**
 * How an order is paid; getMethod is the pay method code.
 */
public enum PayMethod {
    PAYPAY_METHOD("PAYPAL_PAY");

    private final String method;

    PayMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
