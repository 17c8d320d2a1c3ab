package com.brivitor.shareapi.bean;

import java.util.ArrayList;

/**
 * What the share sheet shows and shares: icon, title, text, link and images.
 */
public class ShareDialogInfoBean {
    private String icon;
    private String title;
    private String content;
    private String url;
    private ArrayList<ImagesBean> images;

    public ShareDialogInfoBean(String icon, String title, String content, String url, ArrayList<ImagesBean> images) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.url = url;
        this.images = images;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public static class ImagesBean {
        private String src;

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
