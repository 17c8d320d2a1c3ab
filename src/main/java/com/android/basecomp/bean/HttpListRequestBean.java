package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

/**
 * A result whose resultInfo is a JSON array, parsed into a list of T.
 */
public class HttpListRequestBean<T> extends BaseRequestBean<HttpListRequestBean<T>> {

    private List<T> resultInfo;

    public List<T> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<T> resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "HttpListRequestBean{resultCode=" + getResultCode() + ", resultMsg='" + getResultMsg()
                + "', resultInfo=" + resultInfo + "}";
    }
}
