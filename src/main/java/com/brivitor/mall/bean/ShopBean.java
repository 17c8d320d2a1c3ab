/*
 * Models a shop response: a status code and message around one result object, which carries a
 * coupon redirect value, a coupon-entrance flag and a list of goods. Each goods entry combines
 * fields received from the source with a local check flag that starts false. Every level is a
 * plain holder whose setters keep the passed reference and whose getters return it, so the goods
 * list and its items are shared with whoever set them.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class ShopBean extends BaseBean {

    /**
     * This is Integer, not int, so an unset code reads as null. Unboxing it into an int throws
     * NullPointerException, so check for null or compare with Integer equality.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * A single object rather than a list, and null until set. Check both resultInfo and getGoods
     * for null before walking the goods.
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
     * resultCode prints bare, so an unset code shows resultCode=null here, whereas RewardBean
     * shows 0.
     */
    @Override
    public String toString() {
        return "ShopBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Has the same simple name as RewardBean's inner class, so qualify it as
     * ShopBean.ResultInfoBean wherever both are imported.
     */
    public static class ResultInfoBean extends BaseBean {

        private String couponRedirectUrl;
        /**
         * A String, not a boolean, so whether the entrance shows depends on which text the caller
         * compares against. This class does no conversion.
         */
        private String isShowCouponEntrance;
        private List<GoodsBean> goods;

        public String getCouponRedirectUrl() {
            return couponRedirectUrl;
        }

        public void setCouponRedirectUrl(String couponRedirectUrl) {
            this.couponRedirectUrl = couponRedirectUrl;
        }

        public String getIsShowCouponEntrance() {
            return isShowCouponEntrance;
        }

        public void setIsShowCouponEntrance(String isShowCouponEntrance) {
            this.isShowCouponEntrance = isShowCouponEntrance;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Stores the caller's list itself, so later adds or removes on that list, and check flags
         * set on its items, are visible through getGoods.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * goods prints through the list's toString, which calls each GoodsBean.toString in list
         * order. A null list prints as goods=null.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "couponRedirectUrl='" + couponRedirectUrl + '\'' +
                    ", isShowCouponEntrance='" + isShowCouponEntrance + '\'' +
                    ", goods=" + goods +
                    '}';
        }

        /**
         * One item in the goods list. Prices use three types: goodsPrice, originalGoodsPrice and
         * renewGoodsPrice are int and read 0 when unset, defaultCurrencyGoodsPrice is double, and
         * the discount prices are String. Any arithmetic or comparison across them needs
         * conversion first.
         */
        public static class GoodsBean extends BaseBean {

            private String goodsId;
            private String goodsName;
            private String goodsType;
            private String type;
            /**
             * int price fields cannot hold a fraction or null, so a price that was never set and a
             * price of zero look the same to readers.
             */
            private int goodsPrice;
            private int originalGoodsPrice;
            private String onlineTime;
            private String reorder;
            /**
             * isShowSale and the other is- and have- prefixed fields are String rather than
             * boolean. No true/false conversion happens here, so callers must compare the text.
             */
            private String isShowSale;
            private String goodsCode;
            private String goodsDiscount;
            private String goodsDetail;
            private String haveDiscountGoods;
            private String discountGoodsId;
            private String discountGoodsPrice;
            private String discountGoodsUnitPrice;
            private String isDiscountGoods;
            private String discountGoodsCode;
            /**
             * isRecommend (String) and recommend (int) are separate fields with separate
             * accessors. Setting one never updates the other.
             */
            private String isRecommend;
            private int recommend;
            private String buyType;
            private String commodityType;
            private String currencyCode;
            private String currencyDisplayCode;
            /**
             * The only double in the class. Its getter returns 0.0 if it was never set, which
             * cannot be told apart from a real zero.
             */
            private double defaultCurrencyGoodsPrice;
            private String extAdjustCode;
            private int renewGoodsPrice;
            /**
             * Declared as Object, so it holds whatever value is assigned. Check its runtime type
             * before casting it.
             */
            private Object unionPlatform;

            //自定义,默认不选择
            private boolean check;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(int goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public int getOriginalGoodsPrice() {
                return originalGoodsPrice;
            }

            public void setOriginalGoodsPrice(int originalGoodsPrice) {
                this.originalGoodsPrice = originalGoodsPrice;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(String onlineTime) {
                this.onlineTime = onlineTime;
            }

            public String getReorder() {
                return reorder;
            }

            public void setReorder(String reorder) {
                this.reorder = reorder;
            }

            public String getIsShowSale() {
                return isShowSale;
            }

            public void setIsShowSale(String isShowSale) {
                this.isShowSale = isShowSale;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public String getGoodsDiscount() {
                return goodsDiscount;
            }

            public void setGoodsDiscount(String goodsDiscount) {
                this.goodsDiscount = goodsDiscount;
            }

            public String getGoodsDetail() {
                return goodsDetail;
            }

            public void setGoodsDetail(String goodsDetail) {
                this.goodsDetail = goodsDetail;
            }

            public String getHaveDiscountGoods() {
                return haveDiscountGoods;
            }

            public void setHaveDiscountGoods(String haveDiscountGoods) {
                this.haveDiscountGoods = haveDiscountGoods;
            }

            public String getDiscountGoodsId() {
                return discountGoodsId;
            }

            public void setDiscountGoodsId(String discountGoodsId) {
                this.discountGoodsId = discountGoodsId;
            }

            public String getDiscountGoodsPrice() {
                return discountGoodsPrice;
            }

            public void setDiscountGoodsPrice(String discountGoodsPrice) {
                this.discountGoodsPrice = discountGoodsPrice;
            }

            public String getDiscountGoodsUnitPrice() {
                return discountGoodsUnitPrice;
            }

            public void setDiscountGoodsUnitPrice(String discountGoodsUnitPrice) {
                this.discountGoodsUnitPrice = discountGoodsUnitPrice;
            }

            public String getIsDiscountGoods() {
                return isDiscountGoods;
            }

            public void setIsDiscountGoods(String isDiscountGoods) {
                this.isDiscountGoods = isDiscountGoods;
            }

            public String getDiscountGoodsCode() {
                return discountGoodsCode;
            }

            public void setDiscountGoodsCode(String discountGoodsCode) {
                this.discountGoodsCode = discountGoodsCode;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public String getBuyType() {
                return buyType;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public String getCommodityType() {
                return commodityType;
            }

            public void setCommodityType(String commodityType) {
                this.commodityType = commodityType;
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

            public double getDefaultCurrencyGoodsPrice() {
                return defaultCurrencyGoodsPrice;
            }

            public void setDefaultCurrencyGoodsPrice(double defaultCurrencyGoodsPrice) {
                this.defaultCurrencyGoodsPrice = defaultCurrencyGoodsPrice;
            }

            public String getExtAdjustCode() {
                return extAdjustCode;
            }

            public void setExtAdjustCode(String extAdjustCode) {
                this.extAdjustCode = extAdjustCode;
            }

            public int getRenewGoodsPrice() {
                return renewGoodsPrice;
            }

            public void setRenewGoodsPrice(int renewGoodsPrice) {
                this.renewGoodsPrice = renewGoodsPrice;
            }

            public Object getUnionPlatform() {
                return unionPlatform;
            }

            public void setUnionPlatform(Object unionPlatform) {
                this.unionPlatform = unionPlatform;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            /**
             * check starts false on each new instance and only setCheck changes it here. Each item
             * keeps its own flag, so selecting one item does not clear another, and any
             * single-selection rule must be enforced by the code that calls setCheck.
             */
            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * The printed text covers the id, name, type, price, discount and isRecommend fields
             * plus check. It leaves out recommend, buyType, commodityType, currencyCode,
             * currencyDisplayCode, defaultCurrencyGoodsPrice, extAdjustCode, renewGoodsPrice and
             * unionPlatform, so read those through their getters when debugging. For example,
             * goodsName null and goodsPrice 100 print as goodsName='null', … goodsPrice=100.
             */
            @Override
            public String toString() {
                return "GoodsBean{" +
                        "goodsId='" + goodsId + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", goodsType='" + goodsType + '\'' +
                        ", type='" + type + '\'' +
                        ", goodsPrice=" + goodsPrice +
                        ", originalGoodsPrice=" + originalGoodsPrice +
                        ", onlineTime='" + onlineTime + '\'' +
                        ", reorder='" + reorder + '\'' +
                        ", isShowSale='" + isShowSale + '\'' +
                        ", goodsCode='" + goodsCode + '\'' +
                        ", goodsDiscount='" + goodsDiscount + '\'' +
                        ", goodsDetail='" + goodsDetail + '\'' +
                        ", haveDiscountGoods='" + haveDiscountGoods + '\'' +
                        ", discountGoodsId='" + discountGoodsId + '\'' +
                        ", discountGoodsPrice='" + discountGoodsPrice + '\'' +
                        ", discountGoodsUnitPrice='" + discountGoodsUnitPrice + '\'' +
                        ", isDiscountGoods='" + isDiscountGoods + '\'' +
                        ", discountGoodsCode='" + discountGoodsCode + '\'' +
                        ", isRecommend='" + isRecommend + '\'' +
                        ", check=" + check +
                        '}';
            }
        }
    }
}
