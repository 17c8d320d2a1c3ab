/*
 * Describes one stored ad placement as a Room table row keyed by adConfigId. It pairs the platform
 * and third-party identifiers with per-user view counters, a view interval and a daily maximum.
 * Room builds loaded rows through the full constructor, while the no-argument one serves code that
 * fills fields through setters. Two flags are excluded from the table and live only in memory, so
 * they are false on every freshly loaded object.
 */
package com.brivitor.databaseapi.ads.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class AdsConfigEntity {
    @NonNull
    private String platform = "";//平台（google等）
    @NonNull
    private String posKey = "";//广告位Key
    private String title;//广告标题
    private String thirdAppId = "";//第三方广告Appkey
    @NonNull
    private String thirdPosId = "";//第三方广告位Key
    private String extraData;//附加字段
    private String banPadClassify;//禁播pad型号
    @NonNull
    @PrimaryKey
    private int adConfigId = 0;//广告位id
    private int userViewCnt;//用户已观看次数
    private int viewInterval;//可播放广告的间隔
    private int viewMaxCntPerDay;//可播放广告的最大次数
    private long userLastViewTime;//上次看广告的时间
    private boolean isPlay;//是否可播
    private int propertyValue;//权重决定广告播放逻辑

    @Ignore
    private boolean isCompare = false;//是否经过了上下限判断
    /**
     * Also not persisted. It starts false on every object Room loads.
     */
    @Ignore
    private boolean isPlayFail;//是否播放失败了

    @Ignore
    public AdsConfigEntity() {
    }

    /**
     * Room fills this constructor by matching parameter names to fields, so the parameter order
     * need not follow the field order. isCompare and isPlayFail are not parameters and stay false.
     */
    public AdsConfigEntity(int adConfigId, @NonNull String platform, @NonNull String posKey, String thirdAppId,
                           @NonNull String thirdPosId, String title, String extraData, String banPadClassify,
                           int userViewCnt, int viewInterval, int viewMaxCntPerDay, long userLastViewTime, boolean isPlay, int propertyValue) {
        this.adConfigId = adConfigId;
        this.platform = platform;
        this.posKey = posKey;
        this.thirdAppId = thirdAppId;
        this.thirdPosId = thirdPosId;
        this.title = title;
        this.extraData = extraData;
        this.banPadClassify = banPadClassify;
        this.userViewCnt = userViewCnt;
        this.viewInterval = viewInterval;
        this.viewMaxCntPerDay = viewMaxCntPerDay;
        this.userLastViewTime = userLastViewTime;
        this.isPlay = isPlay;
        this.propertyValue = propertyValue;
    }

    @NonNull
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(@NonNull String platform) {
        this.platform = platform;
    }

    @NonNull
    public String getPosKey() {
        return posKey;
    }

    public void setPosKey(@NonNull String posKey) {
        this.posKey = posKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String adsTitle) {
        this.title = adsTitle;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    @NonNull
    public String getThirdPosId() {
        return thirdPosId;
    }

    public void setThirdPosId(@NonNull String thirdPosId) {
        this.thirdPosId = thirdPosId;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getBanPadClassify() {
        return banPadClassify;
    }

    public void setBanPadClassify(String banPadClassify) {
        this.banPadClassify = banPadClassify;
    }

    public int getAdConfigId() {
        return adConfigId;
    }

    public void setAdConfigId(int adConfigId) {
        this.adConfigId = adConfigId;
    }

    public int getUserViewCnt() {
        return userViewCnt;
    }

    public void setUserViewCnt(int userViewCnt) {
        this.userViewCnt = userViewCnt;
    }

    public int getViewInterval() {
        return viewInterval;
    }

    public void setViewInterval(int viewInterval) {
        this.viewInterval = viewInterval;
    }

    public int getViewMaxCntPerDay() {
        return viewMaxCntPerDay;
    }

    public void setViewMaxCntPerDay(int viewMaxCntPerDay) {
        this.viewMaxCntPerDay = viewMaxCntPerDay;
    }

    public long getUserLastViewTime() {
        return userLastViewTime;
    }

    public void setUserLastViewTime(long userLastTime) {
        this.userLastViewTime = userLastTime;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isCompare() {
        return isCompare;
    }

    public void setCompare(boolean compare) {
        isCompare = compare;
    }

    public boolean isPlayFail() {
        return isPlayFail;
    }

    public void setPlayFail(boolean playFail) {
        isPlayFail = playFail;
    }

    public int getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(int propertyValue) {
        this.propertyValue = propertyValue;
    }

    @Ignore
    @Override
    public String toString() {
        // Lists every persisted column except propertyValue. The two in-memory flags are left out
        // too.
        return "AdsConfigEntity{" +
                "platform='" + platform + '\'' +
                ", posKey='" + posKey + '\'' +
                ", thirdAppId='" + thirdAppId + '\'' +
                ", thirdPosId='" + thirdPosId + '\'' +
                ", title='" + title + '\'' +
                ", extraData='" + extraData + '\'' +
                ", banPadClassify='" + banPadClassify + '\'' +
                ", adConfigId=" + adConfigId +
                ", userViewCnt=" + userViewCnt +
                ", viewInterval=" + viewInterval +
                ", viewMaxCntPerDay=" + viewMaxCntPerDay +
                ", userLastViewTime=" + userLastViewTime +
                ", isPlay=" + isPlay +
                '}';
    }
}
