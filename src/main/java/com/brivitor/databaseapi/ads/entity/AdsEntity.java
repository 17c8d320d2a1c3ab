/*
 * Room table row for one cached ad, keyed by activityCode. It stores URLs for a start page image,
 * a pop-up image and an entry icon beside raw byte arrays for each. It also holds a redirect link,
 * user and idc, start and validity timestamps, language and link type. Room builds rows through
 * the full constructor, since the no-arg one is marked @Ignore.
 */
package com.brivitor.databaseapi.ads.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class AdsEntity implements Serializable {
    /**
     * The primary key must be non-null; a second row with the same activityCode collides, and how
     * that is resolved is set by the DAO's insert method.
     */
    @NonNull
    @PrimaryKey
    private String activityCode;
    private String userId;
    private String idc;
    private String startPageImgUrl;
    private String popImgUrl;
    private String enterIconUrl;
    private String redirectUrl;
    /**
     * Room stores each byte array as a BLOB column in the same row, so loading one entity loads
     * all three images into memory.
     */
    private byte[] startPageImg;
    private byte[] popImg;
    private byte[] enterIconImg;
    /**
     * Both timestamps are stored as given; nothing here checks that startTimestamp is below
     * validTimestamp.
     */
    private long startTimestamp;
    private long validTimestamp;
    private String language;
    private String linkType;

    @NonNull
    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(@NonNull String activityCode) {
        this.activityCode = activityCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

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

    public byte[] getStartPageImg() {
        return startPageImg;
    }

    public void setStartPageImg(byte[] startPageImg) {
        this.startPageImg = startPageImg;
    }

    public byte[] getPopImg() {
        return popImg;
    }

    public void setPopImg(byte[] popImg) {
        this.popImg = popImg;
    }

    public byte[] getEnterIconImg() {
        return enterIconImg;
    }

    public void setEnterIconImg(byte[] enterIconImg) {
        this.enterIconImg = enterIconImg;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getValidTimestamp() {
        return validTimestamp;
    }

    public void setValidTimestamp(long validTimestamp) {
        this.validTimestamp = validTimestamp;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    /**
     * The constructor Room uses: parameter names match the field names so Room can map columns to
     * them. linkType is not a parameter, so Room fills it through setLinkType after construction.
     */
    public AdsEntity(@NonNull String activityCode, String userId, String idc, String startPageImgUrl, String popImgUrl,
                     String enterIconUrl, String redirectUrl, byte[] startPageImg, byte[] popImg,
                     byte[] enterIconImg, long startTimestamp, long validTimestamp, String language) {
        this.activityCode = activityCode;
        this.userId = userId;
        this.idc = idc;
        this.startPageImgUrl = startPageImgUrl;
        this.popImgUrl = popImgUrl;
        this.enterIconUrl = enterIconUrl;
        this.redirectUrl = redirectUrl;
        this.startPageImg = startPageImg;
        this.popImg = popImg;
        this.enterIconImg = enterIconImg;
        this.startTimestamp = startTimestamp;
        this.validTimestamp = validTimestamp;
        this.language = language;
    }

    @Ignore
    public AdsEntity() {

    }

    @Override
    public String toString() {
        // Leaves out the three byte arrays and linkType, so logging an entity prints no image
        // data.
        return "AdsEntity{" +
                "activityCode='" + activityCode + '\'' +
                ", userId='" + userId + '\'' +
                ", idc='" + idc + '\'' +
                ", startPageImgUrl='" + startPageImgUrl + '\'' +
                ", popImgUrl='" + popImgUrl + '\'' +
                ", enterIconUrl='" + enterIconUrl + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", startTimestamp=" + startTimestamp +
                ", validTimestamp=" + validTimestamp +
                ", language='" + language + '\'' +
                '}';
    }
}
