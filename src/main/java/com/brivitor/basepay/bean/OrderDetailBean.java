/*
 * Holds an order-detail result: a result code and message around a ResultInfoBean that carries the
 * order's price, status, payment, goods, currency and coupon values, plus a nested UnionPlatformSn
 * record. Every type is a plain mutable holder with getter and setter pairs and no validation, so
 * callers must expect null in any String, Integer or nested field. Each toString builds a one-line
 * dump of its fields.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

public class OrderDetailBean extends BaseBean {

    /**
     * Boxed, so it stays null when never set; comparing it with an int unboxes it and throws
     * NullPointerException on null.
     */
    private Integer resultCode;
    /**
     * Plain String with no default; null unless set.
     */
    private String resultMsg;
    /**
     * Null until set, so check it before reading any order value.
     */
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * Five String fields with no logic, reached through ResultInfoBean.getUnionPlatformSn, which
     * returns null when none was set.
     */
    public static class UnionPlatformSn extends BaseBean {

        private String name;
        private String snKey;
        private String redirectType;
        private String redirectText;
        private String title;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSnKey() {
            return snKey;
        }

        public void setSnKey(String snKey) {
            this.snKey = snKey;
        }

        public String getRedirectType() {
            return redirectType;
        }

        public void setRedirectType(String redirectType) {
            this.redirectType = redirectType;
        }

        public String getRedirectText() {
            return redirectText;
        }

        public void setRedirectText(String redirectText) {
            this.redirectText = redirectText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Each value is wrapped in quotes, so a null field prints as 'null' and an empty one as
         * ''; for example, name null and title empty give name='null' and title=''.
         */
        @Override
        public String toString() {
            return "UnionPlatformSn{" +
                    "name='" + name + '\'' +
                    ", snKey='" + snKey + '\'' +
                    ", redirectType='" + redirectType + '\'' +
                    ", redirectText='" + redirectText + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Mixes primitive and boxed fields: orderPrice, firstBuy and existsOrderCancelReasonLog
     * default to 0.0 and false when unset, while every Integer field stays null.
     */
    public static class ResultInfoBean extends BaseBean {

        /**
         * A double, so sums and comparisons can show binary rounding; the currency amount beside
         * it is kept as a String.
         */
        private double orderPrice;
        private String orderStatus;
        private String orderStatusLable;
        private String payModeCode;
        private String payModeName;
        private String goodsName;
        private String padCode;
        private String orderCreateTime;
        private String merchantOrderId;
        private String orderId;
        private String bizType;
        private String activationCode;
        private String couponCode;
        /**
         * Integer while orderPrice is a double, so using both in arithmetic unboxes this value and
         * throws NullPointerException when it is null.
         */
        private Integer orderOriginPrice;
        /**
         * Boxed like orderOriginPrice; null when unset.
         */
        private Integer favourableFee;
        /**
         * extraOnlineTime and onlineTime are boxed and stay null unless set.
         */
        private Integer extraOnlineTime;
        private Integer onlineTime;
        private String padName;
        private String currencyCode;
        private String currencyDisplayCode;
        /**
         * A String, unlike currencyRealFee and currencyFavourableFee, which are Integer; it must
         * be parsed before any arithmetic.
         */
        private String currencyOrderPrice;
        private Integer currencyRealFee;
        private Integer currencyFavourableFee;
        private String idcCode;
        private String idcName;
        private String romVersion;
        private String payChannelCode;
        private String goodsCode;
        private String basePlanCode;
        private String commodityType;
        /**
         * Null unless set; toString prints it through UnionPlatformSn.toString, or as null.
         */
        private UnionPlatformSn unionPlatformSn;
        /**
         * Primitive, so it reads false when never set.
         */
        private boolean existsOrderCancelReasonLog;

        /**
         * Returns the stored reference as is, possibly null.
         */
        public UnionPlatformSn getUnionPlatformSn() {
            return unionPlatformSn;
        }

        public void setUnionPlatformSn(UnionPlatformSn unionPlatformSn) {
            this.unionPlatformSn = unionPlatformSn;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        /**
         * Accepts any double, including negative values or NaN, without checks.
         */
        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusLable() {
            return orderStatusLable;
        }

        public void setOrderStatusLable(String orderStatusLable) {
            this.orderStatusLable = orderStatusLable;
        }

        public String getPayModeCode() {
            return payModeCode;
        }

        public void setPayModeCode(String payModeCode) {
            this.payModeCode = payModeCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPadCode() {
            return padCode;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public String getMerchantOrderId() {
            return merchantOrderId;
        }

        public void setMerchantOrderId(String merchantOrderId) {
            this.merchantOrderId = merchantOrderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public String getActivationCode() {
            return activationCode;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        /**
         * Returns the boxed value; assigning a null result to an int throws NullPointerException.
         */
        public Integer getOrderOriginPrice() {
            return orderOriginPrice;
        }

        /**
         * Stores any value, null included; nothing checks it against favourableFee.
         */
        public void setOrderOriginPrice(Integer orderOriginPrice) {
            this.orderOriginPrice = orderOriginPrice;
        }

        public Integer getFavourableFee() {
            return favourableFee;
        }

        public void setFavourableFee(Integer favourableFee) {
            this.favourableFee = favourableFee;
        }

        public Integer getExtraOnlineTime() {
            return extraOnlineTime;
        }

        public void setExtraOnlineTime(Integer extraOnlineTime) {
            this.extraOnlineTime = extraOnlineTime;
        }

        public Integer getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(Integer onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getPadName() {
            return padName;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencyDisplayCode() {
            return currencyDisplayCode;
        }

        public void setCurrencyDisplayCode(String currencyDisplayCode) {
            this.currencyDisplayCode = currencyDisplayCode;
        }

        public String getCurrencyOrderPrice() {
            return currencyOrderPrice;
        }

        public void setCurrencyOrderPrice(String currencyOrderPrice) {
            this.currencyOrderPrice = currencyOrderPrice;
        }

        /**
         * Boxed, so a null result must be checked before unboxing.
         */
        public Integer getCurrencyRealFee() {
            return currencyRealFee;
        }

        public void setCurrencyRealFee(Integer currencyRealFee) {
            this.currencyRealFee = currencyRealFee;
        }

        public Integer getCurrencyFavourableFee() {
            return currencyFavourableFee;
        }

        public void setCurrencyFavourableFee(Integer currencyFavourableFee) {
            this.currencyFavourableFee = currencyFavourableFee;
        }

        public String getPayModeName() {
            return payModeName;
        }

        public void setPayModeName(String payModeName) {
            this.payModeName = payModeName;
        }

        public String getIdcCode() {
            return idcCode;
        }

        public void setIdcCode(String idcCode) {
            this.idcCode = idcCode;
        }

        public String getIdcName() {
            return idcName;
        }

        public void setIdcName(String idcName) {
            this.idcName = idcName;
        }

        public String getRomVersion() {
            return romVersion;
        }

        public void setRomVersion(String romVersion) {
            this.romVersion = romVersion;
        }

        public String getPayChannelCode() {
            return payChannelCode;
        }

        public void setPayChannelCode(String payChannelCode) {
            this.payChannelCode = payChannelCode;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getBasePlanCode() {
            return basePlanCode;
        }

        public void setBasePlanCode(String basePlanCode) {
            this.basePlanCode = basePlanCode;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public void setCommodityType(String commodityType) {
            this.commodityType = commodityType;
        }


        /**
         * Declared apart from the other fields but works the same way: a primitive that defaults
         * to false.
         */
        private boolean firstBuy;

        public boolean isFirstBuy() {
            return firstBuy;
        }

        public void setFirstBuy(boolean firstBuy) {
            this.firstBuy = firstBuy;
        }

        /**
         * Reads false when never set, the same as an explicit false.
         */
        public boolean isExistsOrderCancelReasonLog() {
            return existsOrderCancelReasonLog;
        }

        public void setExistsOrderCancelReasonLog(boolean existsOrderCancelReasonLog) {
            this.existsOrderCancelReasonLog = existsOrderCancelReasonLog;
        }

        /**
         * Strings are quoted, numbers and firstBuy are not, and unionPlatformSn prints through its
         * own toString; existsOrderCancelReasonLog does not appear in the output.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "orderPrice=" + orderPrice +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", orderStatusLable='" + orderStatusLable + '\'' +
                    ", payModeCode='" + payModeCode + '\'' +
                    ", payModeName='" + payModeName + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", padCode='" + padCode + '\'' +
                    ", orderCreateTime='" + orderCreateTime + '\'' +
                    ", merchantOrderId='" + merchantOrderId + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", bizType='" + bizType + '\'' +
                    ", activationCode='" + activationCode + '\'' +
                    ", couponCode='" + couponCode + '\'' +
                    ", orderOriginPrice=" + orderOriginPrice +
                    ", favourableFee=" + favourableFee +
                    ", extraOnlineTime=" + extraOnlineTime +
                    ", onlineTime=" + onlineTime +
                    ", padName='" + padName + '\'' +
                    ", currencyCode='" + currencyCode + '\'' +
                    ", currencyDisplayCode='" + currencyDisplayCode + '\'' +
                    ", currencyOrderPrice='" + currencyOrderPrice + '\'' +
                    ", currencyRealFee=" + currencyRealFee +
                    ", currencyFavourableFee=" + currencyFavourableFee +
                    ", idcCode='" + idcCode + '\'' +
                    ", idcName='" + idcName + '\'' +
                    ", romVersion='" + romVersion + '\'' +
                    ", payChannelCode='" + payChannelCode + '\'' +
                    ", goodsCode='" + goodsCode + '\'' +
                    ", basePlanCode='" + basePlanCode + '\'' +
                    ", commodityType='" + commodityType + '\'' +
                    ", unionPlatformSn=" + unionPlatformSn +
                    ", firstBuy=" + firstBuy +
                    '}';
        }
    }
}
