/*
 * Plain holder for a video endpoint: protocol, domain, port, context path and code, plus
 * padVideId. It has no @Entity, so Room creates no table for it, and the @Ignore on the
 * no-argument constructor only matters if Room builds the class as a query result. Callers fill it
 * through the seven-argument constructor or through the setters.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;
import androidx.room.Ignore;

public class PadVideoEntity {
    @NonNull
    private String videoId;
    private String videoCode;
    private String videoProtocol;
    private String videoDomain;
    /**
     * The port is kept as text, so nothing here checks that it is numeric or within the valid port
     * range.
     */
    private String videoPort;
    private String videoContext;
    private String padVideId;

    @Ignore
    public PadVideoEntity() {

    }

    /**
     * Seven String parameters in a row mean that swapped arguments still compile. Keep the call
     * order in step with this list.
     */
    public PadVideoEntity(String videoId, String videoCode,
                          String videoProtocol, String videoDomain,
                          String videoPort, String videoContext,
                          String padVideId) {
        this.videoId = videoId;
        this.videoCode = videoCode;
        this.videoProtocol = videoProtocol;
        this.videoDomain = videoDomain;
        this.videoPort = videoPort;
        this.videoContext = videoContext;
        this.padVideId = padVideId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public String getVideoProtocol() {
        return videoProtocol;
    }

    public void setVideoProtocol(String videoProtocol) {
        this.videoProtocol = videoProtocol;
    }

    public String getVideoDomain() {
        return videoDomain;
    }

    public void setVideoDomain(String videoDomain) {
        this.videoDomain = videoDomain;
    }

    public String getVideoPort() {
        return videoPort;
    }

    public void setVideoPort(String videoPort) {
        this.videoPort = videoPort;
    }

    public String getVideoContext() {
        return videoContext;
    }

    public void setVideoContext(String videoContext) {
        this.videoContext = videoContext;
    }

    public String getPadVideId() {
        return padVideId;
    }

    public void setPadVideId(String padVideId) {
        this.padVideId = padVideId;
    }

    @Override
    public String toString() {
        // Every field is printed quoted, so a null shows as 'null' in quotes.
        return "PadVideoEntity{" +
                "videoId='" + videoId + '\'' +
                ", videoCode='" + videoCode + '\'' +
                ", videoProtocol='" + videoProtocol + '\'' +
                ", videoDomain='" + videoDomain + '\'' +
                ", videoPort='" + videoPort + '\'' +
                ", videoContext='" + videoContext + '\'' +
                ", padVideId='" + padVideId + '\'' +
                '}';
    }
}
