package com.brivitor.user.bean;

import com.android.baselibrary.bean.BaseRequestBean;

/**
 * Detail of one login record.
 */
public class SignRecordDetailBean extends BaseRequestBean<SignRecordDetailBean> {
    private String clientType;
    private String mobileModel;
    private String deviceName;
    private String coreVersion;
    private String pcName;
    private String loginDate;
    private String loginAddr;
    private String ipAddress;
    private String osVersion;

    public String getClientType() {
        return clientType;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getCoreVersion() {
        return coreVersion;
    }

    public String getPcName() {
        return pcName;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public String getLoginAddr() {
        return loginAddr;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
