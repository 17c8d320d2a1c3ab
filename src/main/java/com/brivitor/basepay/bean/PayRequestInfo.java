/*
 * Holds, in one mutable object, what an order-creation request and the payment step after it need:
 * goods, pad, coupon, discount and idc fields in the first group, and price, currency, channel,
 * path and flags below the divider comment. A caller sets fields one at a time through the setters
 * and other code reads them back through the getters. Nothing here checks, derives or links
 * values, so payPrice, price and reducedPrice hold only what was last stored in each. The nested
 * ParamsBean carries a goods code, base plan code and offer id, and toString prints most fields in
 * one line.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * <p>
 * 类描述：包含了 创建订单 所需要的所有参数以及支付需要的参数
 */
public class PayRequestInfo extends BaseBean {
    /**
     * Static final, so these key strings belong to the class rather than to an instance and can be
     * read as PayRequestInfo.PAD_SYSTEM_VERSION_KEY without creating an object.
     */
    public static final String PAD_SYSTEM_VERSION_KEY="rom_version";
    public static final String PAD_IDC_KEY="idc_code";


    /**
     * No constructor is declared, so the implicit no-argument constructor leaves every field null,
     * 0, 0.0 or false until a setter runs.
     */
    private String goodsId;
    private String orderId;//创建订单时需要的--订单号
    private String padCode;
    private String couponCode;//兑换券
    private String orderBizType;//订单类型
    private String payModeCode;//支付方式
    private String idcCode;
    private String des;  //房间描述或活动描述
    private String outOrderId;  //第三方支付订单id

    /**
     * Stored and returned unchanged as a double, with no rounding, so a value such as 0.1 + 0.2
     * keeps its binary floating-point error.
     */
    private double price;
    private String goodsCode;
    /**
     * Held as text, not a number; the class never parses it.
     */
    private String goodsDiscount;
    private boolean haveDiscountGoods;//是否有折扣活动
    /**
     * A String rather than a boolean, so whatever text the caller stores is kept as is.
     */
    private String isRecommend;
    private String type;
    private String goodsType;
    private String goodsName;
    private String token;
    private String onlineTime;//活动上线时间
    private String classifyValue;
    private String goodsOptionsTypeValueJson;

    private String idcNickName;
    private String systemVersionName;
    private String systemVersion;
    /**
     * Defaults to 0 and the setter accepts any int, including 0 or a negative number.
     */
    private int quantity;

    private String discountGoodsId;

    private String discountGoodsCode;

    /**
     * Independent of price; no code in this class combines the two.
     */
    private double discountGoodsPrice;

    private String couponId;
    private String gameId;//游戏id

    /**
     * An int defaulting to 0, so an unset enter type cannot be told apart from an explicit 0.
     */
    private int enterType;
    private boolean isFree;
    private String padGrade;

    private String goodsClassifyId;

    /**
     * The accessor names are built from the field name isisUnionVip, which gives the getter
     * isIsisUnionVip.
     */
    public boolean isIsisUnionVip() {
        return isisUnionVip;
    }

    public void setIsisUnionVip(boolean isisUnionVip) {
        this.isisUnionVip = isisUnionVip;
    }

    /**
     * Declared between the accessors; it still defaults to false like any boolean field.
     */
    private boolean isisUnionVip;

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

    /**
     * Returns the stored reference directly; since String is immutable, a caller cannot change
     * this object through the returned value.
     */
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }


    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsDiscount() {
        return goodsDiscount;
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

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDiscountGoodsId() {
        return discountGoodsId;
    }

    public void setDiscountGoodsId(String discountGoodsId) {
        this.discountGoodsId = discountGoodsId;
    }

    public String getDiscountGoodsCode() {
        return discountGoodsCode;
    }

    public void setDiscountGoodsCode(String discountGoodsCode) {
        this.discountGoodsCode = discountGoodsCode;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    /**
     * The method isFree() and the field isFree share a name, which Java allows because methods and
     * fields live in separate namespaces; setFree names its parameter free, so the assignment
     * needs no this.
     */
    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    /**
     * Stored on its own: setting this flag does not touch discountGoodsId, discountGoodsCode or
     * discountGoodsPrice, and setting those does not change it.
     */
    public boolean isHaveDiscountGoods() {
        return haveDiscountGoods;
    }

    public void setHaveDiscountGoods(boolean haveDiscountGoods) {
        this.haveDiscountGoods = haveDiscountGoods;
    }

    public double getDiscountGoodsPrice() {
        return discountGoodsPrice;
    }

    public void setDiscountGoodsPrice(double discountGoodsPrice) {
        this.discountGoodsPrice = discountGoodsPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
    //=========================================支付所需的属性===============================================
    private double payPrice;
    /**
     * The currency code and its display form are two separate strings; neither is derived from the
     * other here.
     */
    private String currencyCode;
    private String currencyDisplayCode;
    private String payMethod;
    private String payId;
    /**
     * An int defaulting to 0; the class gives no meaning to particular values.
     */
    private int payPath;//支付路径
    /**
     * Defaults to false, so automatic payment happens only where a caller has set it to true and
     * other code reads it.
     */
    private boolean isAutoPay;//是否自动支付；是否直接拉起支付
    /**
     * Defaults to 0 until setRequestCode is called.
     */
    private int requestCode;
    private String userId;
    private String eventCode;
    private String payChannelCode;
    private String payUrl;
    /**
     * Stored as a String rather than a boolean, kept exactly as given.
     */
    private String openBrowser;
    private String payModeName;
    /**
     * A separate double; nothing here converts between payPrice and usdPrice.
     */
    private double usdPrice;
    private String regionCode;//地域code
    /**
     * Defaults to 0, which the setter cannot distinguish from an explicit status of 0.
     */
    private int couponStatusCode;
    private String couponTypeId;


    private String padName;
    private long padTime;

    /**
     * Null until setParams runs, in which case toString prints params=null.
     */
    private ParamsBean params;

    /**
     * Defaults to false.
     */
    private boolean autoChooseDiscount;//自动选择折扣活动


    /**
     * Stored as given, not computed from price minus payPrice; e.g. with price 10.0 and payPrice
     * 8.0 it still reads 0.0 until setReducedPrice is called.
     */
    private double reducedPrice;//优惠金额

    public double getReducedPrice() {
        return reducedPrice;
    }

    public String getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public void setGoodsClassifyId(String goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public void setReducedPrice(double reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public int getPayPath() {
        return payPath;
    }

    public void setPayPath(int payPath) {
        this.payPath = payPath;
    }


    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }


    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getCurrencyDisplayCode() {
        return currencyDisplayCode;
    }

    public void setCurrencyDisplayCode(String currencyDisplayCode) {
        this.currencyDisplayCode = currencyDisplayCode;
    }

    /**
     * Follows the isX/setX boolean pattern, so the setter is setAutoPay and not setIsAutoPay.
     */
    public boolean isAutoPay() {
        return isAutoPay;
    }

    public void setAutoPay(boolean autoPay) {
        isAutoPay = autoPay;
    }


    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }



    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }



    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getOpenBrowser() {
        return openBrowser;
    }

    public void setOpenBrowser(String openBrowser) {
        this.openBrowser = openBrowser;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public double getUsdPrice() {
        return usdPrice;
    }

    public void setUsdPrice(double usdPrice) {
        this.usdPrice = usdPrice;
    }


    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }


    public int getCouponStatusCode() {
        return couponStatusCode;
    }

    public void setCouponStatusCode(int couponStatusCode) {
        this.couponStatusCode = couponStatusCode;
    }

    public String getCouponTypeId() {
        return couponTypeId;
    }

    public void setCouponTypeId(String couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public long getPadTime() {
        return padTime;
    }

    public void setPadTime(long padTime) {
        this.padTime = padTime;
    }

    /**
     * Returns the very ParamsBean instance that was set, so changes made through it show up in
     * this object and in its toString.
     */
    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public boolean isAutoChooseDiscount() {
        return autoChooseDiscount;
    }

    public void setAutoChooseDiscount(boolean autoChooseDiscount) {
        this.autoChooseDiscount = autoChooseDiscount;
    }

    /**
     * Declared static, so it holds no hidden reference to an enclosing PayRequestInfo and can be
     * created on its own as new PayRequestInfo.ParamsBean().
     */
    public static class ParamsBean extends BaseBean{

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

        public String getOfferId() {
            return offerId;
        }

        public void setOfferId(String offerId) {
            this.offerId = offerId;
        }

        /**
         * All three fields are null until their setters run.
         */
        private String goodsCode;
        private String basePlanCode;
        private String offerId;

        /**
         * The outer toString embeds this text through concatenation whenever params is not null.
         */
        @Override
        public String toString() {
            return "paramsBean{" +
                    "goodsCode='" + goodsCode + '\'' +
                    ", basePlanCode='" + basePlanCode + '\'' +
                    ", offerId='" + offerId + '\'' +
                    '}';
        }
    }

    /**
     * Set only through setGiftId; no other member here assigns it.
     */
    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    private String giftId;

    /**
     * Concatenation renders doubles with Double.toString, so a price of 100 prints as price=100.0
     * and 9.9 as price=9.9; string fields are quoted and nulls print as null. Both field groups
     * are listed, ending with reducedPrice.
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
                ", haveDiscountGoods=" + haveDiscountGoods +
                ", isRecommend='" + isRecommend + '\'' +
                ", type='" + type + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", token='" + token + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", classifyValue='" + classifyValue + '\'' +
                ", goodsOptionsTypeValueJson='" + goodsOptionsTypeValueJson + '\'' +
                ", idcNickName='" + idcNickName + '\'' +
                ", systemVersionName='" + systemVersionName + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", quantity=" + quantity +
                ", discountGoodsId='" + discountGoodsId + '\'' +
                ", discountGoodsCode='" + discountGoodsCode + '\'' +
                ", discountGoodsPrice=" + discountGoodsPrice +
                ", couponId='" + couponId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", enterType=" + enterType +
                ", isFree=" + isFree +
                ", padGrade='" + padGrade + '\'' +
                ", payPrice=" + payPrice +
                ", currencyCode='" + currencyCode + '\'' +
                ", currencyDisplayCode='" + currencyDisplayCode + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", payId='" + payId + '\'' +
                ", payPath=" + payPath +
                ", isAutoPay=" + isAutoPay +
                ", requestCode=" + requestCode +
                ", userId='" + userId + '\'' +
                ", eventCode='" + eventCode + '\'' +
                ", payChannelCode='" + payChannelCode + '\'' +
                ", payUrl='" + payUrl + '\'' +
                ", openBrowser='" + openBrowser + '\'' +
                ", payModeName='" + payModeName + '\'' +
                ", usdPrice=" + usdPrice +
                ", regionCode='" + regionCode + '\'' +
                ", couponStatusCode=" + couponStatusCode +
                ", couponTypeId='" + couponTypeId + '\'' +
                ", padName='" + padName + '\'' +
                ", padTime=" + padTime +
                ", params=" + params +
                ", isisUnionVip=" + isisUnionVip +
                ", autoChooseDiscount=" + autoChooseDiscount +
                ", reducedPrice=" + reducedPrice +
                "}";
    }
}
