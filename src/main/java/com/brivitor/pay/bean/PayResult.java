/*
 * Carries the outcome of one payment: order identifiers, a type, package and subscription ids, a
 * token, an idc code, a timestamp, and a numeric code with a message. The four status constants
 * are ints like code and fall in separate ranges. Success is 2000, cancel and failure sit in the
 * 1000s, and the backend-reported failure is 3002. All fields use plain setters and getters with
 * no checks.
 */
package com.brivitor.pay.bean;

import com.android.baselibrary.bean.BaseBean;

public class PayResult extends BaseBean{
    /**
     * Cancel and failure are adjacent at 1001 and 1002, both apart from the success value.
     */
    public static final int PAY_CANCEL = 1001;
    public static final int PAY_SUCCESS = 2000;
    public static final int PAY_FALI = 1002;
    /**
     * Kept distinct from PAY_FALI, so a failure reported by the backend can be told apart from the
     * 1002 failure.
     */
    public static final int PAY_API_ERROR_FALI = 3002;//后台支付返回失败

    private String orderId;
    private String type;
    private String outOrderId;
    private String packageName;
    private String subscriptionId;
    private String token;
    private String idcCode;
    /**
     * Zero until setTimestamp is called; no clock is read here.
     */
    private long timestamp;
    /**
     * Defaults to 0, which matches none of the status constants, so an unset result never equals
     * PAY_SUCCESS.
     */
    private int code;
    private String msg;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getToken() {
        return token;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "orderId='" + orderId + '\'' +
                ", type='" + type + '\'' +
                ", outOrderId='" + outOrderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", subscriptionId='" + subscriptionId + '\'' +
                ", token='" + token + '\'' +
                ", idcCode='" + idcCode + '\'' +
                ", timestamp=" + timestamp +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
