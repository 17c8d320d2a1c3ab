package com.brivitor.webviewapi.bean;

/**
 * An address a web page asks the app to open in the system browser (JS openSysBrowser).
 */
public class UrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UrlBean{" +
                "url=" + url +
                '}';
    }
}
