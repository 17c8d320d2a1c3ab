/*
 * Describes one payment option as a code, an image URL and a mutable selected flag.
 */
package com.brivitor.global.bean;

/**
 * description： 付款方式的bean
 */

public class PayMethodBean {
    private String payModeCode;
    private String payModeImageUrl;
    /**
     * The field is named isChoice, but its accessors are isChoice() and setChoice(). That is the
     * JavaBean form for a boolean property called "choice".
     */
    private boolean isChoice;//付款方式是否被选中

    public PayMethodBean() {
    }

    public PayMethodBean(String payModeCode, String payModeImageUrl, boolean isChoice) {
        this.payModeCode = payModeCode;
        this.payModeImageUrl = payModeImageUrl;
        this.isChoice = isChoice;
    }

    public String getPayModeCode() {
        return payModeCode;
    }

    public void setPayModeCode(String payModeCode) {
        this.payModeCode = payModeCode;
    }

    public String getPayModeImageUrl() {
        return payModeImageUrl;
    }

    public void setPayModeImageUrl(String payModeImageUrl) {
        this.payModeImageUrl = payModeImageUrl;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }
}
