package com.brivitor.pay.constant;

/**
 * Why an order was left unpaid, as reported by the questionnaire; getType is the value sent.
 */
public enum PayReasonType {
    NO_PAY_WAY("1"),
    PRICE_TOO_HIGH("2"),
    NO_BALANCE("3"),
    NOT_NEED("4"),
    OTHER("5");

    private final String type;

    PayReasonType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
