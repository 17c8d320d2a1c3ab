/*
 * Holds the splash advertising data that SplashAdsPresenterImp parses with Gson from a response's
 * resultInfo JSON and passes to SplashAdsView.onSplashAdsSuccess. Gson fills the five string
 * fields from matching JSON keys, and any key missing from the JSON leaves its field null.
 */
package com.brivitor.ads.bean;

import com.android.baselibrary.bean.BaseBean;

public class SplashAdsBean extends BaseBean {

    private String startPageImgUrl;
    private String popImgUrl;
    private String enterIconUrl;
    private String redirectUrl;
    private String activityCode;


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
}
