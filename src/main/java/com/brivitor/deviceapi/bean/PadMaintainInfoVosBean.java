package com.brivitor.deviceapi.bean;

import java.io.Serializable;

/**
 * Serializable because PadBean holds one as a field.
 */
public class PadMaintainInfoVosBean implements Serializable {
    private String padMaintainTaskId;//维护任务ID
    private String userId;
    private String content;//维护内容

    public String getContent() {
        return content;
    }

    public String getPadMaintainTaskId() {
        return padMaintainTaskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPadMaintainTaskId(String padMaintainTaskId) {
        this.padMaintainTaskId = padMaintainTaskId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only content is quoted; padMaintainTaskId and userId print bare, with null printed as null.
     */
    @Override
    public String toString() {
        return "PadMaintainInfoVosBean{" +
                "padMaintainTaskId=" + padMaintainTaskId +
                ", userId=" + userId +
                ", content='" + content + '\'' +
                '}';
    }
}
