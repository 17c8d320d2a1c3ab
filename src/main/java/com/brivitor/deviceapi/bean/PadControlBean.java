/*
 * Holds the pad, video and control lists together as one serializable object. The constructor
 * starts each list empty. Each setter replaces the list reference outright, so after a setter is
 * called with null, the matching getter returns null.
 */
package com.brivitor.deviceapi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PadControlBean implements Serializable {
    List<PadBean> pads = null;
    List<VideoBean> videos = null;
    List<ControlBean> controls = null;

    /**
     * Starting with empty lists lets callers iterate over a fresh instance or call size() on it
     * without checking for null.
     */
    public PadControlBean() {
        controls = new ArrayList<>();
        pads = new ArrayList<>();
        videos = new ArrayList<>();
    }


    public List<ControlBean> getControls() {
        return controls;
    }

    public List<PadBean> getPads() {
        return pads;
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    public void setControls(List<ControlBean> controls) {
        this.controls = controls;
    }

    public void setPads(List<PadBean> pads) {
        this.pads = pads;
    }

    public void setVideos(List<VideoBean> videos) {
        this.videos = videos;
    }


    @Override
    public String toString() {
        return "PadControlBean{" +
                "contols=" + controls +
                ", pads=" + pads +
                ", videos=" + videos +
                '}';
    }
}
