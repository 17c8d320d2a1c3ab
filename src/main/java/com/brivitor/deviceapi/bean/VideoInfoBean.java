package com.brivitor.deviceapi.bean;

import java.io.Serializable;

/**
 * Declares no toString, so each entry in VideoBean's printed videolist shows as the default
 * class-name@hash form.
 */
public class VideoInfoBean implements Serializable {
    String videoContext;
    String videoDomain;
    /**
     * A primitive, so an unset port reads as 0.
     */
    int videoPort;
    String videoProtocol;

    public void setVideoContext(String videoContext) {
        this.videoContext = videoContext;
    }

    public void setVideoDomain(String videoDomain) {
        this.videoDomain = videoDomain;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public void setVideoProtocol(String videoProtocol) {
        this.videoProtocol = videoProtocol;
    }
}
