package com.brivitor.basepay.constant;

/**
 * Where a pay flow was entered from: the app's own pages, a web view, the system browser
 * (PayConstant.PAY_WEBVIEW_ACTION / PAY_BROWER_ACTION) or the automatic expiry pop-up.
 */
public enum EnterPayType {
    NORMAL_TYPE(0),
    WEBVIEW_TYPE(1),
    BROWSER_TYPE(2),
    POP_AUDO_EXPIRED_NOTIFY_TYPE(3);

    private final int type;

    EnterPayType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
