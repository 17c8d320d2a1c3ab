/*
 * Gathers what one purchase needs into a single mutable bean. It holds goods identity and pricing
 * details, order and pad identifiers, a coupon, the payment mode, the idc selection, the pad
 * system version, a token and a quantity. Every field has a plain setter and getter with no
 * checks, so callers fill it step by step and later steps read what earlier ones stored. The two
 * key constants name the idc code and rom version entries, whose values sit in the idcCode and
 * systemVersion fields.
 */
package com.brivitor.pay.bean;

import com.android.baselibrary.bean.BaseBean;

public class PayRequestInfo extends BaseBean{
    /**
     * Key string for the idc code entry; the idcCode field holds the value itself.
     */
    public static final String PAD_IDC_KEY = "idc_code";
    /**
     * Key string for the pad system version entry; the systemVersion field holds the value itself.
     */
    public static final String PAD_SYSTEM_VERSION_KEY = "rom_version";

    private String goodsId;//商品id
    private String orderId;//订单id
    private String padCode;//pad code
    private String couponCode;//优惠券id
    private String orderBizType;//订单bizType
    private String payModeCode;//支付方式
    /**
     * Same kind of value as IdcBean.ResultInfoBean's idcCode.
     */
    private String idcCode;
    private String des;
    /**
     * Kept apart from orderId; PayResult has the same pair of fields.
     */
    private String outOrderId;
    /**
     * A long with no unit conversion here, so whatever unit a caller stores is printed unchanged
     * by toString. It reads as 0 when never set.
     */
    private long price;

    private String goodsCode;
    /**
     * This field and haveDiscountGoods, isRecommend and type are all held as strings. Their values
     * must therefore be compared as text, not parsed as numbers or booleans.
     */
    private String goodsDiscount;
    private String haveDiscountGoods;
    private String isRecommend;
    private String type;
    private String goodsName;

    /**
     * Kept as a plain string and printed in full by toString along with every other field.
     */
    private String token;

    //PAD系统版本
    private String systemVersion;

    //PAD系统版本名称
    private String systemVersionName;

    /**
     * Stored as a string; no date parsing happens here.
     */
    private String onlineTime;

    /**
     * Plain string with no format rule enforced by this class.
     */
    private String classifyValue;

    //规格属性的json值
    private String goodsOptionsTypeValueJson;

    //机房的别名
    private String idcNickName;

    //商品数量
    private int quantity;

    /**
     * The setters and getters below do no validation. Null or empty values pass straight through
     * to toString and to any later reader.
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public void setPayModeCode(String payModeCode) {
        this.payModeCode = payModeCode;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public String getPayModeCode() {
        return payModeCode;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    /**
     * Accepts any long, including zero or negative values.
     */
    public void setPrice(long price) {
        this.price = price;
    }

    public long getPrice() {
        return price;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsDiscount() {
        return goodsDiscount;
    }

    public String getHaveDiscountGoods() {
        return haveDiscountGoods;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getType() {
        return type;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsDiscount(String goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public void setHaveDiscountGoods(String haveDiscountGoods) {
        this.haveDiscountGoods = haveDiscountGoods;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getClassifyValue() {
        return classifyValue;
    }

    public void setClassifyValue(String classifyValue) {
        this.classifyValue = classifyValue;
    }

    public String getGoodsOptionsTypeValueJson() {
        return goodsOptionsTypeValueJson;
    }

    public void setGoodsOptionsTypeValueJson(String goodsOptionsTypeValueJson) {
        this.goodsOptionsTypeValueJson = goodsOptionsTypeValueJson;
    }


    public String getIdcNickName() {
        return idcNickName;
    }

    public void setIdcNickName(String idcNickName) {
        this.idcNickName = idcNickName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getSystemVersionName() {
        return systemVersionName;
    }

    public void setSystemVersionName(String systemVersionName) {
        this.systemVersionName = systemVersionName;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Accepts any int; an unset quantity reads as 0.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }


    /**
     * Strings print quoted and numbers bare. For an untouched instance that gives, for example,
     * price=0 and quantity=0, with every string field shown as 'null'.
     */
    @Override
    public String toString() {
        return "PayRequestInfo{" +
                "goodsId='" + goodsId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", padCode='" + padCode + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", orderBizType='" + orderBizType + '\'' +
                ", payModeCode='" + payModeCode + '\'' +
                ", idcCode='" + idcCode + '\'' +
                ", des='" + des + '\'' +
                ", outOrderId='" + outOrderId + '\'' +
                ", price=" + price +
                ", goodsCode='" + goodsCode + '\'' +
                ", goodsDiscount='" + goodsDiscount + '\'' +
                ", haveDiscountGoods='" + haveDiscountGoods + '\'' +
                ", isRecommend='" + isRecommend + '\'' +
                ", type='" + type + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", token='" + token + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", classifyValue='" + classifyValue + '\'' +
                ", goodsOptionsTypeValueJson='" + goodsOptionsTypeValueJson + '\'' +
                ", idcNickName='" + idcNickName + '\'' +
                ", systemVersionName='" + systemVersionName + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", quantity=" + quantity +
                '}';
    }
}
