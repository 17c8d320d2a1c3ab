/*
 * Describes the outcome of one payment attempt: a numeric code, a message, order and third-party
 * order ids, token, subscription and package details, the payment object, a retry flag and a
 * source code for statistics. Code that finishes a payment fills it through setters and passes it
 * on. The constants name the values that code and srcCode can be compared with.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * <p>
 * 类描述：支付结果
 */
public class PayResult extends BaseBean {
    /**
     * srcCode defaults to 0, equal to NORMAL_PAY_SRC_CODE, so a result whose source is never set
     * reads as a normal payment.
     */
    public static final int NORMAL_PAY_SRC_CODE = 0;//正常支付
    public static final int ALREAD_WON_SRC_CODE = 1;//领取已赢

    /**
     * The code field defaults to 0, which matches none of these constants, so a result whose code
     * was never set equals neither PAY_SUCCESS nor any failure value.
     */
    public static final int PAY_API_ERROR_FALI = 3002;//创建订单失败
    public static final int PAY_SDK_INIT_ERROR = 4001; //sdk 初始化出错
    public static final int PAY_CANCEL = 1001; //用户取消支付
    public static final int PAY_FALI = 1002; //支付失败
    public static final int PAY_SUCCESS = 2000;//支付成功

    private String orderId;
    private String type;
    private String outOrderId;
    private String packageName;
    private String subscriptionId;
    private String token;
    private String idcCode;

    /**
     * A long with no unit fixed by this class; it stays 0 until setTimestamp is called.
     */
    private long timestamp;
    private int code;
    private String msg;
    private String goodsOptionsTypeValueJson;

    //支付方式编码
    private String payMethodCode;

    /**
     * Returns the payChannel field, which is declared just below these accessors.
     */
    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    private String payChannel;

    private String payModeName;

    /**
     * Typed as Object so any value can be stored; a reader must cast it, and a cast to the wrong
     * type throws ClassCastException.
     */
    private Object payObject;
    private String payId;
    /**
     * Defaults to false, so a retry is flagged only after setRetry(true).
     */
    private boolean isRetry; //是否需要重试
    private int srcCode;//用户统计支付成功的来源；0:正常支付，1：领取已赢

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

    public String getGoodsOptionsTypeValueJson() {
        return goodsOptionsTypeValueJson;
    }

    public void setGoodsOptionsTypeValueJson(String goodsOptionsTypeValueJson) {
        this.goodsOptionsTypeValueJson = goodsOptionsTypeValueJson;
    }

    public String getPayMethodCode() {
        return payMethodCode;
    }

    public void setPayMethodCode(String payMethodCode) {
        this.payMethodCode = payMethodCode;
    }

    public Object getPayObject() {
        return payObject;
    }

    public void setPayObject(Object payObject) {
        this.payObject = payObject;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    /**
     * Follows the isX/setX boolean pattern, so the setter is setRetry rather than setIsRetry.
     */
    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public int getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(int srcCode) {
        this.srcCode = srcCode;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    /**
     * payObject is printed through its own toString, or as null, and the int codes print as plain
     * numbers, for example code=2000, srcCode=0.
     */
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
                ", goodsOptionsTypeValueJson='" + goodsOptionsTypeValueJson + '\'' +
                ", payMethodCode='" + payMethodCode + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", payModeName='" + payModeName + '\'' +
                ", payObject=" + payObject +
                ", payId='" + payId + '\'' +
                ", isRetry=" + isRetry +
                ", srcCode=" + srcCode +
                '}';
    }
}
