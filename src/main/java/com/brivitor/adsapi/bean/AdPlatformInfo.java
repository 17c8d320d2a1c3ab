package com.brivitor.adsapi.bean;

import java.util.List;

/**
 * One ad position of the server's ad config (getAdsConfig.json): platform, the platform's app and
 * position ids, and the user's viewing limits and counts.
 */
public class AdPlatformInfo {
    private String advertisePlatform;
    private int adConfigId;
    private String posKey;
    private String title;
    private String thirdAppId;
    private String thirdPosId;
    private String extraData;
    private List<String> banPadClassify;
    private Integer userViewCnt;
    private Integer viewInterval;
    private Integer viewMaxCntPerDay;
    private long userLastViewTime;

    public String getAdvertisePlatform() {
        return advertisePlatform;
    }

    public int getAdConfigId() {
        return adConfigId;
    }

    public String getPosKey() {
        return posKey;
    }

    public String getTitle() {
        return title;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public String getThirdPosId() {
        return thirdPosId;
    }

    public String getExtraData() {
        return extraData;
    }

    public List<String> getBanPadClassify() {
        return banPadClassify;
    }

    public Integer getUserViewCnt() {
        return userViewCnt;
    }

    public void setUserViewCnt(Integer userViewCnt) {
        this.userViewCnt = userViewCnt;
    }

    public Integer getViewInterval() {
        return viewInterval;
    }

    public Integer getViewMaxCntPerDay() {
        return viewMaxCntPerDay;
    }

    public long getUserLastViewTime() {
        return userLastViewTime;
    }

    @Override
    public String toString() {
        return "AdPlatformInfo{" +
                "advertisePlatform='" + advertisePlatform + '\'' +
                ", adConfigId=" + adConfigId +
                ", posKey='" + posKey + '\'' +
                ", thirdPosId='" + thirdPosId + '\'' +
                ", userViewCnt=" + userViewCnt +
                '}';
    }
}
