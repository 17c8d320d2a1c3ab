/*
 * Plain data holder for page-routing, UTM attribution, client, channel, order and pad values, with
 * no logic of its own. The two full constructors differ only in padTime, and the empty one leaves
 * every field at its default, for callers that fill fields one by one through the setters.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class WebUrlParamsBean extends BaseBean {
        private String module;
        private String page;
    //utm信息
        private String utmSource;
        private String utmMedium;
        private String utmCampaign;
        /**
         * A primitive long, so an unset version code reads as 0 rather than null, unlike the
         * String fields around it.
         */
        private long clientVersionCode;
        private String client;
        private String channelCode;
        private String from;
        private String orderBizType;
        private String padCode;
        private String padClassify;
        private String padGrade;
        /**
         * Only the fourteen-argument constructor or setPadTime fills this field; the
         * thirteen-argument constructor leaves it null.
         */
        private String padTime;


    /**
     * Leaves every String field null and clientVersionCode at 0.
     */
    public WebUrlParamsBean() {
    }

    /**
     * Argument order matters because all parameters but one are Strings. Swapping utmSource and
     * utmMedium, for example, compiles without error and silently stores each value in the other's
     * field.
     */
    public WebUrlParamsBean(String module, String page, String utmSource, String utmMedium, String utmCampaign, long clientVersionCode, String client, String channelCode, String from, String orderBizType, String padCode, String padClassify, String padGrade) {
        this.module = module;
        this.page = page;
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.clientVersionCode = clientVersionCode;
        this.client = client;
        this.channelCode = channelCode;
        this.from = from;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.padClassify = padClassify;
        this.padGrade = padGrade;
    }

    /**
     * Same as the thirteen-argument form, with padTime as the extra last argument.
     */
    public WebUrlParamsBean(String module, String page, String utmSource, String utmMedium, String utmCampaign, long clientVersionCode, String client, String channelCode, String from, String orderBizType, String padCode, String padClassify, String padGrade, String padTime) {
        this.module = module;
        this.page = page;
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.clientVersionCode = clientVersionCode;
        this.client = client;
        this.channelCode = channelCode;
        this.from = from;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.padClassify = padClassify;
        this.padGrade = padGrade;
        this.padTime = padTime;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public long getClientVersionCode() {
        return clientVersionCode;
    }

    /**
     * Accepts any long, including zero or negative values, since no range check is made.
     */
    public void setClientVersionCode(long clientVersionCode) {
        this.clientVersionCode = clientVersionCode;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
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

    public String getPadClassify() {
        return padClassify;
    }

    public void setPadClassify(String padClassify) {
        this.padClassify = padClassify;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public String getPadTime() {
        return padTime;
    }

    public void setPadTime(String padTime) {
        this.padTime = padTime;
    }

    @Override
    public String toString() {
        return "WebUrlParamsBean{" +
                "module='" + module + '\'' +
                ", page='" + page + '\'' +
                ", utmSource='" + utmSource + '\'' +
                ", utmMedium='" + utmMedium + '\'' +
                ", utmCampaign='" + utmCampaign + '\'' +
                ", clientVersionCode=" + clientVersionCode +
                ", client='" + client + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", from='" + from + '\'' +
                ", orderBizType='" + orderBizType + '\'' +
                ", padCode='" + padCode + '\'' +
                ", padClassify='" + padClassify + '\'' +
                ", padGrade='" + padGrade + '\'' +
                '}';
    }
}
