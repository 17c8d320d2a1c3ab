/*
 * Stores one picture entry: an image URL, link parameters kept as an unparsed JSON string, and a
 * play time kept as a string. Nothing here parses either string; callers must convert them.
 */
package com.brivitor.global.bean;

/**
 * description： 数据库的数据bean -----> 图片数据
 */

public class PictureBean {
    private String pictureUrl;//图片连接
    private String linkParametersJson;//连接参数
    /**
     * A String, not a number, so parse it before doing any arithmetic on it.
     */
    private String playTime;//播放时间

    public PictureBean() {
    }

    public PictureBean(String pictureUrl, String linkParametersJson, String playTime) {
        this.pictureUrl = pictureUrl;
        this.linkParametersJson = linkParametersJson;
        this.playTime = playTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getLinkParametersJson() {
        return linkParametersJson;
    }

    public void setLinkParametersJson(String linkParametersJson) {
        this.linkParametersJson = linkParametersJson;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }
}
