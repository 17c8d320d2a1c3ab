package com.brivitor.user.bean;

/**
 * One row of the login record detail: a title and its content.
 */
public class SignRecordProxyBean {
    private String title;
    private String content;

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
}
