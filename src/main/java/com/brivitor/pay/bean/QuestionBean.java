package com.brivitor.pay.bean;

import com.brivitor.pay.constant.PayReasonType;

/**
 * One reason of the unpaid-order questionnaire: id, text, whether it takes typed input, the hint
 * of that input, the typed reason and the reason type reported to the server.
 */
public class QuestionBean {
    private int id;
    private String question;
    private boolean needInput;
    private String hint;
    private String reason;
    private boolean check;
    private PayReasonType payReasonType;

    public QuestionBean(int id, String question, boolean needInput) {
        this.id = id;
        this.question = question;
        this.needInput = needInput;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isNeedInput() {
        return needInput;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public PayReasonType getPayReasonType() {
        return payReasonType;
    }

    public void setPayReasonType(PayReasonType payReasonType) {
        this.payReasonType = payReasonType;
    }
}
