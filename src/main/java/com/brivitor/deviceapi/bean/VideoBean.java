package com.brivitor.deviceapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One video entry of the pad list: its code and the addresses it is served from.
 */
public class VideoBean implements Serializable {
    String videoCode;
    List<VideoInfoBean> videolist = null;

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    /**
     * Keeps the caller's list reference; no copy is made.
     */
    public void setVideolist(List<VideoInfoBean> videolist) {
        this.videolist = videolist;
    }
}
