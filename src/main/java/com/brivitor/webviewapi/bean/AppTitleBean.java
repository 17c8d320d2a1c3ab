package com.brivitor.webviewapi.bean;

/**
 * The title a web page asks the app to show (JS setAppTitle).
 */
public class AppTitleBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "AppTitleBean{" +
                "title=" + title +
                '}';
    }
}
