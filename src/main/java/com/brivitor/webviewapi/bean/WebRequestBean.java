/*
 * Carries the options for opening an H5 page: its title and URL, plus flags for whether a result
 * is sent back, whether WebView mode is used, whether UTM data is set dynamically and whether the
 * page goes full screen.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * 调转H5的请求数据
 */
public class WebRequestBean extends BaseBean {
    private String title;
    private String url;
    //是否需要回调
    private boolean resultCallBack;
    //是否使用WebView模式
    private boolean isWebView = false;
    //是否动态设置Utm信息
    private boolean isSetUtm = true;
    //是否需要全面屏
    private boolean isFull;

    public WebRequestBean() {
    }

    /**
     * Example: new WebRequestBean(t, u, true) gives isWebView false, isSetUtm true and isFull
     * false.
     */
    public WebRequestBean(String title, String url, boolean resultCallBack) {
        this.title = title;
        this.url = url;
        this.resultCallBack = resultCallBack;
    }

    public WebRequestBean(String title, String url, boolean resultCallBack, boolean isWebView) {
        this.title = title;
        this.url = url;
        this.resultCallBack = resultCallBack;
        this.isWebView = isWebView;
    }

    /**
     * The only constructor that can turn isSetUtm off; isFull still needs its setter afterwards.
     */
    public WebRequestBean(String title, String url, boolean resultCallBack, boolean isWebView, boolean isSetUtm) {
        this.title = title;
        this.url = url;
        this.resultCallBack = resultCallBack;
        this.isWebView = isWebView;
        this.isSetUtm = isSetUtm;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isResultCallBack() {
        return resultCallBack;
    }

    public void setResultCallBack(boolean resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    public boolean isWebView() {
        return isWebView;
    }

    public void setWebView(boolean webView) {
        isWebView = webView;
    }

    public boolean isSetUtm() {
        return isSetUtm;
    }

    public void setSetUtm(boolean setUtm) {
        isSetUtm = setUtm;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    @Override
    public String toString() {
        return "WebRequestBean{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", resultCallBack=" + resultCallBack +
                ", isWebView=" + isWebView +
                ", isSetUtm=" + isSetUtm +
                ", isFull=" + isFull +
                '}';
    }
}
