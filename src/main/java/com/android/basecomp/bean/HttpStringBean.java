package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseRequestBean;

/**
 * A result whose resultInfo is handed on as raw JSON text.
 */
public class HttpStringBean extends BaseRequestBean<HttpStringBean> {

    private String resultInfo;

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "HttpStringBean{resultCode=" + getResultCode() + ", resultMsg='" + getResultMsg()
                + "', resultInfo='" + resultInfo + "'}";
    }
}
