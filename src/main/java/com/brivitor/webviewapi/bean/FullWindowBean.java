package com.brivitor.webviewapi.bean;

/**
 * What the app tells a web page about its full-screen layout (JS fullWindow).
 */
public class FullWindowBean {
    private int statusbarHeight;

    public FullWindowBean(int statusbarHeight) {
        this.statusbarHeight = statusbarHeight;
    }

    public int getStatusbarHeight() {
        return statusbarHeight;
    }

    @Override
    public String toString() {
        return "FullWindowBean{" +
                "statusbarHeight=" + statusbarHeight +
                '}';
    }
}
