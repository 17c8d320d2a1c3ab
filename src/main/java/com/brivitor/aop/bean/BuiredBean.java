package com.brivitor.aop.bean;

/**
 * One tracking record as ServiceAnalyticsHelper posts it (serialised by fastjson through the
 * getters).
 */
public class BuiredBean {
    private String category;
    private String action;
    private String label;
    private String channelCode;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
