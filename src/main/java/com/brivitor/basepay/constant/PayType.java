package com.brivitor.basepay.constant;

/**
 * Buy or renew; getType is the orderBizType string sent to the server ("0" buy, "1" renew, as
 * PayConstant.PAY_TYPE_BUY / PAY_TYPE_RENEW).
 */
public enum PayType {
    BUY(PayConstant.PAY_TYPE_BUY),
    RENEW(PayConstant.PAY_TYPE_RENEW);

    private final String type;

    PayType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
