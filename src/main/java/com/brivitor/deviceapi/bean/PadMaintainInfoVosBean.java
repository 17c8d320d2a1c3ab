package com.brivitor.deviceapi.bean;

import java.io.Serializable;

/**
 * Serializable because DeviceBean.PadListBean holds a list of them.
 */
public class PadMaintainInfoVosBean implements Serializable {
    private String padMaintainTaskId;//维护任务ID
    private String content;//维护内容

    public String getContent() {
        return content;
    }

    public String getPadMaintainTaskId() {
        return padMaintainTaskId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPadMaintainTaskId(String padMaintainTaskId) {
        this.padMaintainTaskId = padMaintainTaskId;
    }

}
