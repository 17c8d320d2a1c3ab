package com.brivitor.basepay.bean;

import java.io.Serializable;

/**
 * What the pay web page (/basepay_layer/webview) opens: the pay URL, the page title, and whether
 * the page answers its caller with a result.
 */
public class PayWebRequestBean implements Serializable {
    private String url;
    private String title;
    private boolean resultCallBack;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isResultCallBack() {
        return resultCallBack;
    }

    public void setResultCallBack(boolean resultCallBack) {
        this.resultCallBack = resultCallBack;
    }
}
