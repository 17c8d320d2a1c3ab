package com.brivitor.adsapi.bean;

import com.brivitor.adsapi.constant.AdsType;

/**
 * One reward video request: the platform, its app and position ids, who watches and the data
 * the reward callback carries (customData, type, uuid).
 */
public class AdsRequestBean {
    private AdsType adsType;
    private String id;
    private String userId;
    private String language;
    private AdPlatformInfo adPlatform;
    private String customData;
    private String type;
    private String posKey;
    private String extraData;
    private String thirdAppId;
    private String thirdPosId;
    private String adConfigId;
    private String uuid;

    public AdsType getAdsType() {
        return adsType;
    }

    public void setAdsType(AdsType adsType) {
        this.adsType = adsType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public AdPlatformInfo getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(AdPlatformInfo adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosKey() {
        return posKey;
    }

    public void setPosKey(String posKey) {
        this.posKey = posKey;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public String getThirdPosId() {
        return thirdPosId;
    }

    public void setThirdPosId(String thirdPosId) {
        this.thirdPosId = thirdPosId;
    }

    public String getAdConfigId() {
        return adConfigId;
    }

    public void setAdConfigId(String adConfigId) {
        this.adConfigId = adConfigId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "AdsRequestBean{" +
                "adsType=" + adsType +
                ", id=" + id +
                ", userId=" + userId +
                ", language=" + language +
                ", adPlatform=" + adPlatform +
                ", customData=" + customData +
                ", type=" + type +
                ", posKey=" + posKey +
                ", extraData=" + extraData +
                ", thirdAppId=" + thirdAppId +
                ", thirdPosId=" + thirdPosId +
                ", adConfigId=" + adConfigId +
                ", uuid=" + uuid +
                '}';
    }
}
