package com.brivitor.basepay.bean;

/**
 * One row of the order detail list: its type code, title and value, and for the status rows the
 * order status.
 */
public class OrderDetailTypeBean {
    private int type;
    private String title;
    private String value;
    private String status;

    public OrderDetailTypeBean(int type, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }

    public OrderDetailTypeBean(int type, String title, String value, String status) {
        this(type, title, value);
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }
}
