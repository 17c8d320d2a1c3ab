package com.brivitor.adsapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Answer of getAdsConfig.json: resultCode, resultMsg and the ad positions in resultInfo.
 */
public class AdsConfigBean extends BaseBean {
    private Integer resultCode;
    private String resultMsg;
    private List<AdPlatformInfo> resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<AdPlatformInfo> getResultInfo() {
        return resultInfo;
    }

    @Override
    public String toString() {
        return "AdsConfigBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }
}
