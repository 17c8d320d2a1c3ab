/*
 * Carries the properties a payment flow needs about a pad purchase: whether it is free, the enter
 * type, order business type, pad code, name, grade and time, game ids, classify values with their
 * grade levels, and a coupon id. Callers fill it through one of the constructors, each longer one
 * setting one more field, or through the setters, then read it back through the getters. The class
 * holds no logic beyond storing values and rendering them in toString.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * <p>
 * 类描述：支付所需要的属性
 */
public class PayPropertyBean extends BaseBean{

    private boolean isFree;
    private int enterType;
    private String orderBizType;//订单类型
    private String padCode;
    private String classifyValue;
    private String padGrade;
    private String padName;
    /**
     * A long that stays 0 when the object is built by the no-argument or seven-argument
     * constructor and setPadTime is never called.
     */
    private long padTime;

    /**
     * Kept exactly as the single string the caller passes; the class never splits or checks it.
     */
    private String gameIds;

    /**
     * Leaves every reference field null, isFree false, enterType and padTime 0, and the three
     * grade levels at -1 from their field initializers.
     */
    public PayPropertyBean() {
    }

    /**
     * Sets the seven basic fields only, so padTime stays 0, gameIds and couponId stay null, and
     * all three grade levels stay -1.
     */
    public PayPropertyBean(boolean isFree, int enterType, String orderBizType, String padCode, String classifyValue, String padGrade, String padName) {
        this.isFree = isFree;
        this.enterType = enterType;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.classifyValue = classifyValue;
        this.padGrade = padGrade;
        this.padName = padName;
    }

    /**
     * Same as the seven-argument form plus padTime; gameIds is still left null.
     */
    public PayPropertyBean(boolean isFree, int enterType, String orderBizType, String padCode, String classifyValue, String padGrade, String padName, long padTime) {
        this.isFree = isFree;
        this.enterType = enterType;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.classifyValue = classifyValue;
        this.padGrade = padGrade;
        this.padName = padName;
        this.padTime = padTime;
    }

    /**
     * Adds gameIds on top of padTime, but still leaves every grade level at -1.
     */
    public PayPropertyBean(boolean isFree, int enterType, String orderBizType, String padCode, String classifyValue, String padGrade, String padName, long padTime, String gameIds) {
        this.isFree = isFree;
        this.enterType = enterType;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.classifyValue = classifyValue;
        this.padGrade = padGrade;
        this.padName = padName;
        this.padTime = padTime;
        this.gameIds = gameIds;
    }

    /**
     * The only constructor that sets classifyValueGradeLevel. Field initializers run before the
     * constructor body even though the fields are declared further down, so the passed value
     * replaces the -1 default: passing 2 makes getClassifyValueGradeLevel() return 2. The low and
     * high levels stay -1.
     */
    public PayPropertyBean(boolean isFree, int enterType, String orderBizType, String padCode, String classifyValue, String padGrade, String padName, long padTime, String gameIds, int classifyValueGradeLevel) {
        this.isFree = isFree;
        this.enterType = enterType;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.classifyValue = classifyValue;
        this.padGrade = padGrade;
        this.padName = padName;
        this.padTime = padTime;
        this.gameIds = gameIds;
        this.classifyValueGradeLevel = classifyValueGradeLevel;
    }


    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getClassifyValue() {
        return classifyValue;
    }

    public void setClassifyValue(String classifyValue) {
        this.classifyValue = classifyValue;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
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

    public void setGameIds(String gameIds) {
        this.gameIds = gameIds;
    }

    public String getGameIds() {
        return gameIds;
    }

    /**
     * The low and high classify values are reachable only through these setters; no constructor
     * assigns them.
     */
    public String getLowClassifyValue() {
        return lowClassifyValue;
    }

    public void setLowClassifyValue(String lowClassifyValue) {
        this.lowClassifyValue = lowClassifyValue;
    }

    public String getHighClassifyValue() {
        return highClassifyValue;
    }

    public void setHighClassifyValue(String highClassifyValue) {
        this.highClassifyValue = highClassifyValue;
    }

    /**
     * Returns -1 until the setter is called, which lets a caller tell "never set" from a real
     * level 0.
     */
    public int getLowClassifyValueGradeLevel() {
        return lowClassifyValueGradeLevel;
    }

    public void setLowClassifyValueGradeLevel(int lowClassifyValueGradeLevel) {
        this.lowClassifyValueGradeLevel = lowClassifyValueGradeLevel;
    }

    public int getHighClassifyValueGradeLevel() {
        return highClassifyValueGradeLevel;
    }

    public void setHighClassifyValueGradeLevel(int highClassifyValueGradeLevel) {
        this.highClassifyValueGradeLevel = highClassifyValueGradeLevel;
    }

    public int getClassifyValueGradeLevel() {
        return classifyValueGradeLevel;
    }

    public void setClassifyValueGradeLevel(int classifyValueGradeLevel) {
        this.classifyValueGradeLevel = classifyValueGradeLevel;
    }

    /**
     * No constructor takes a coupon id, so it is null unless setCouponId is called.
     */
    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Declared after the accessors, but position in the class does not change initialization
     * order: all of these initializers run before any constructor body.
     */
    private String lowClassifyValue;
    private String highClassifyValue;
    /**
     * All three levels start at -1 rather than Java's default 0.
     */
    private int lowClassifyValueGradeLevel=-1;
    private int highClassifyValueGradeLevel=-1;
    private int classifyValueGradeLevel=-1;

    private String couponId;

    /**
     * Built by string concatenation, so null fields print as the word null. The two grade levels
     * printed here appear inside quotes although they are ints, for example
     * lowClassifyValueGradeLevel='-1'.
     */
    @Override
    public String toString() {
        return "PayPropertyBean{" +
                "isFree=" + isFree +
                ", enterType=" + enterType +
                ", orderBizType='" + orderBizType + '\'' +
                ", padCode='" + padCode + '\'' +
                ", classifyValue='" + classifyValue + '\'' +
                ", padGrade='" + padGrade + '\'' +
                ", padName='" + padName + '\'' +
                ", padTime=" + padTime +
                ", gameIds='" + gameIds + '\'' +
                ", lowClassifyValue='" + lowClassifyValue + '\'' +
                ", highClassifyValue='" + highClassifyValue + '\'' +
                ", lowClassifyValueGradeLevel='" + lowClassifyValueGradeLevel + '\'' +
                ", highClassifyValueGradeLevel='" + highClassifyValueGradeLevel + '\'' +
                ", couponId='" + couponId + '\'' +
                '}';
    }
}
