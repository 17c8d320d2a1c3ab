/*
 * Mutable holder for one order record: id, integer price, status, creation time string, online
 * time, business type, activation code and payment mode code. The display label for the status is
 * not in the full constructor, so it must be set afterwards with setOrderStatusLable. Values are
 * stored as given, with no validation or conversion.
 */
package com.brivitor.global.bean;

/**
 * description： 一条订单的数据库
 */

public class OrdersBean {
    private String orderId;
    /**
     * Integer with no unit fixed here; keep it consistent with whatever produced it.
     */
    private int orderPrice;
    private String orderStatus;
    private String orderCreateTime;
    /**
     * An int here, while ShopBean keeps onlineTime as a String, so copying between the two needs a
     * conversion.
     */
    private int onlineTime;
    private String bizType;
    private String activationCode;
    private String payModeCode;
    /**
     * The spelling "Lable" is part of the accessor names, so renaming the field alone leaves them
     * mismatched.
     */
    private String orderStatusLable;//订单状态的标签

    /**
     * Leaves every String null and every int 0, for filling through setters.
     */
    public OrdersBean() {
    }

    /**
     * Does not take orderStatusLable, which stays null after this constructor.
     */
    public OrdersBean(String orderId, int orderPrice, String orderStatus, String orderCreateTime, int onlineTime, String bizType, String activationCode, String payModeCode) {
        this.orderId = orderId;
        this.orderPrice = orderPrice;
        this.orderStatus = orderStatus;
        this.orderCreateTime = orderCreateTime;
        this.onlineTime = onlineTime;
        this.bizType = bizType;
        this.activationCode = activationCode;
        this.payModeCode = payModeCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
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

    public String getPayModeCode() {
        return payModeCode;
    }

    public void setPayModeCode(String payModeCode) {
        this.payModeCode = payModeCode;
    }

    public void setOrderStatusLable(String orderStatusLable) {
        this.orderStatusLable = orderStatusLable;
    }

    public String getOrderStatusLable() {
        return orderStatusLable;
    }
}
