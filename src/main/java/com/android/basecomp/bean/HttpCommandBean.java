package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseRequestBean;

/**
 * The whole body of a pad command result; resultInfo is the server's text.
 */
public class HttpCommandBean extends BaseRequestBean<HttpCommandBean> {

    private String resultInfo;

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }
}
