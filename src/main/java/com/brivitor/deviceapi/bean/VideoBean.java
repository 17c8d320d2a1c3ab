package com.brivitor.deviceapi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * videolist starts as an empty list, so getVideolist() is non-null unless setVideolist(null) was
 * called.
 */
public class VideoBean implements Serializable {
    String videoCode;
    List<VideoInfoBean> videolist = null;

    public VideoBean() {
        videolist = new ArrayList<>();
    }

    public String getVideoCode() {
        return videoCode;
    }

    public List<VideoInfoBean> getVideolist() {
        return videolist;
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

    @Override
    public String toString() {
        return "VideoBean{" +
                "videoCode='" + videoCode + '\'' +
                ", videolist=" + videolist +
                '}';
    }
}
