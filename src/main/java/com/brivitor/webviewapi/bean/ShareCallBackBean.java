package com.brivitor.webviewapi.bean;

import java.util.List;

/**
 * What a web page asks the app to share (JS share): icon, title, text, link and images.
 */
public class ShareCallBackBean {
    private String icon;
    private String title;
    private String content;
    private String url;
    private List<ImagesBean> images;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public static class ImagesBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }

    @Override
    public String toString() {
        return "ShareCallBackBean{" +
                "icon=" + icon +
                ", title=" + title +
                ", content=" + content +
                ", url=" + url +
                ", images=" + images +
                '}';
    }
}
