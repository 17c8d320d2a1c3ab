package com.brivitor.pushapi.bean;

import java.io.Serializable;

/**
 * A push message as the app reads it, from a received FCM message or from the extras of the
 * notification the user tapped. frontNotify marks messages shown by the app's own notification.
 */
public class PushMessage implements Serializable {
    private String id;
    private String messageId;
    private long sentTime;
    private String platfrom;
    private String pk;
    private String from;
    private String action;
    private String url;
    private String androidUrl;
    private boolean frontNotify;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getPlatfrom() {
        return platfrom;
    }

    public void setPlatfrom(String platfrom) {
        this.platfrom = platfrom;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public boolean isFrontNotify() {
        return frontNotify;
    }

    public void setFrontNotify(boolean frontNotify) {
        this.frontNotify = frontNotify;
    }
}
