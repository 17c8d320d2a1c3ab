/*
 * Plain parameter object for a pad grade update. It has four string fields: a pad classify id, the
 * pad ids packed into one string (padIdList is a String, not a List), the goods options as a JSON
 * string, and a goods classify id. Callers either use the no-argument constructor and the setters,
 * or pass all four values to the full constructor.
 */
package com.brivitor.device.bean;

public class PadUpdateGradeParam {
    private String padClassifyId;
    private String padIdList;
    private String goodsOptionsTypeValueJson;


    /**
     * Declared apart from the other fields, but the full constructor takes it as its fourth
     * argument.
     */
    private String goodsClassifyId;

    public String getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public void setGoodsClassifyId(String goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public PadUpdateGradeParam() {
    }

    /**
     * Argument order matches field order. Swapping two of the string arguments still compiles and
     * silently mixes up the values.
     */
    public PadUpdateGradeParam(String padClassifyId, String padIdList, String goodsOptionsTypeValueJson, String goodsClassifyId) {
        this.padClassifyId = padClassifyId;
        this.padIdList = padIdList;
        this.goodsOptionsTypeValueJson = goodsOptionsTypeValueJson;
        this.goodsClassifyId = goodsClassifyId;
    }

    public String getPadClassifyId() {
        return padClassifyId;
    }

    public void setPadClassifyId(String padClassifyId) {
        this.padClassifyId = padClassifyId;
    }

    public String getPadIdList() {
        return padIdList;
    }

    public void setPadIdList(String padIdList) {
        this.padIdList = padIdList;
    }

    public String getGoodsOptionsTypeValueJson() {
        return goodsOptionsTypeValueJson;
    }

    public void setGoodsOptionsTypeValueJson(String goodsOptionsTypeValueJson) {
        this.goodsOptionsTypeValueJson = goodsOptionsTypeValueJson;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "PadUpdateGradeParam{" +
                "padClassifyId='" + padClassifyId + '\'' +
                ", padIdList='" + padIdList + '\'' +
                ", goodsOptionsTypeValueJson='" + goodsOptionsTypeValueJson + '\'' +
                ", goodsClassifyId='" + goodsClassifyId + '\'' +
                '}';
    }
}
