/*
 * Describes one product for sale: identifiers, names, types, prices, sale and recommendation
 * flags, a linked discount product, and a selected flag for the UI. It implements Serializable, so
 * a whole item can go through Java serialization. Flags such as isShowSale, isDiscountGoods and
 * isRecommend are Strings, not booleans, so tests must compare strings against whatever values the
 * data supplies. Only goodsPrice and originalGoodsPrice are ints; every discount price is kept as
 * a String.
 */
package com.brivitor.global.bean;

import java.io.Serializable;

/**
 * description： 商品的信息
 */

public class ShopBean implements Serializable{
    private String goodsId;
    private String goodsName;
    private String goodsType;
    private String type;
    /**
     * An int while discountGoodsPrice is a String, so comparing or combining the two needs a parse
     * first.
     */
    private int goodsPrice;
    /**
     * Kept apart from goodsPrice so both values survive. The class enforces no order between them,
     * so originalGoodsPrice may be lower or equal.
     */
    private int originalGoodsPrice;
    /**
     * A String here but an int in OrdersBean, so moving the value between the two beans needs a
     * conversion.
     */
    private String onlineTime;
    private String reorder;
    private String isShowSale;
    private String goodsCode;
    /**
     * Stored as text and never applied to goodsPrice within this class.
     */
    private String goodsDiscount;
    private String goodsDetail;
    /**
     * The five discount fields from here to discountGoodsCode are independent Strings. Nothing
     * keeps them consistent; for example, discountGoodsId may be set while haveDiscountGoods is
     * null.
     */
    private String haveDiscountGoods;
    private String discountGoodsId;
    private String discountGoodsPrice;
    private String discountGoodsUnitPrice;
    private String isDiscountGoods;
    private String discountGoodsCode;
    private String isRecommend;
    /**
     * This is the only field that is UI state rather than product data. Its accessors isChoice()
     * and setChoice() follow the boolean property form.
     */
    private boolean isChoice;//商品是否被选中

    /**
     * Leaves every String null, both prices 0 and isChoice false, for filling through setters.
     */
    public ShopBean() {
    }

    /**
     * Takes all twenty fields positionally in declaration order. Many adjacent String parameters
     * mean swapped arguments still compile, so match the order exactly.
     */
    public ShopBean(String goodsId, String goodsName, String goodsType, String type, int goodsPrice, int originalGoodsPrice, String onlineTime, String reorder, String isShowSale, String goodsCode, String goodsDiscount, String goodsDetail, String haveDiscountGoods, String discountGoodsId, String discountGoodsPrice, String discountGoodsUnitPrice, String isDiscountGoods, String discountGoodsCode, String isRecommend, boolean isChoice) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsType = goodsType;
        this.type = type;
        this.goodsPrice = goodsPrice;
        this.originalGoodsPrice = originalGoodsPrice;
        this.onlineTime = onlineTime;
        this.reorder = reorder;
        this.isShowSale = isShowSale;
        this.goodsCode = goodsCode;
        this.goodsDiscount = goodsDiscount;
        this.goodsDetail = goodsDetail;
        this.haveDiscountGoods = haveDiscountGoods;
        this.discountGoodsId = discountGoodsId;
        this.discountGoodsPrice = discountGoodsPrice;
        this.discountGoodsUnitPrice = discountGoodsUnitPrice;
        this.isDiscountGoods = isDiscountGoods;
        this.discountGoodsCode = discountGoodsCode;
        this.isRecommend = isRecommend;
        this.isChoice = isChoice;
    }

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

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }
}
