/*
 * Carries startup page data: image URLs for the start page, a pop-up and an enter button, a
 * redirect string, an activity code and an isAds flag. It extends BaseBean and adds only fields,
 * accessors and toString. The same five string fields exist in ADBean.ResultInfoBean, so moving
 * data between the two means copying field by field. isAds has no counterpart there and must be
 * set separately.
 */
package com.brivitor.global.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * description： app启动页请求的后台数据
 */

public class StartPageBean extends BaseBean {

    private String startPageImgUrl;//启动页的图片
    private String popImgUrl;//弹出广告页的图片
    private String enterIconUrl;//进入按钮的图片
    private String redirectUrl;//字符串形式
    private String activityCode;//活动编号
    /**
     * Its accessors are isAds() and setAds(), so tools that read bean properties see a property
     * named "ads".
     */
    private boolean isAds;//是否是广告页

    public String getStartPageImgUrl() {
        return startPageImgUrl;
    }

    public void setStartPageImgUrl(String startPageImgUrl) {
        this.startPageImgUrl = startPageImgUrl;
    }

    public String getPopImgUrl() {
        return popImgUrl;
    }

    public void setPopImgUrl(String popImgUrl) {
        this.popImgUrl = popImgUrl;
    }

    public String getEnterIconUrl() {
        return enterIconUrl;
    }

    public void setEnterIconUrl(String enterIconUrl) {
        this.enterIconUrl = enterIconUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    public boolean isAds() {
        return isAds;
    }

    /**
     * Prints every field, and a null field appears as the text "null".
     */
    @Override
    public String toString() {
        return "StartPageBean{" +
                "startPageImgUrl='" + startPageImgUrl + '\'' +
                ", popImgUrl='" + popImgUrl + '\'' +
                ", enterIconUrl='" + enterIconUrl + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", activityCode='" + activityCode + '\'' +
                ", isAds=" + isAds +
                '}';
    }
}
