/*
 * Holds the request parameters for a single pad: a padIds string plus the device identifiers
 * (IMEI, Android ID, serial number, Wi-Fi MAC) and the mobile model and brand ids, all as Strings.
 * Instances are filled either in one call through the seven-argument constructor or field by field
 * through the setters, and toString renders every field for logging.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class OneNewPadParam extends BaseBean {
    private String padIds;
    private String imei;
    private String androidId;
    private String serialNo;
    private String wifiMac;
    private String mobileModelId;
    private String mobileBrandId;

    /**
     * Leaves every field null; callers set only what they have, and toString then shows the rest
     * as the text null.
     */
    public OneNewPadParam() {

    }

    /**
     * Arguments are assigned in the same order as the fields are declared; since all seven are
     * String, passing two in swapped order still compiles and only shows up in the data.
     */
    public OneNewPadParam(String padIds, String imei, String androidId, String serialNo, String wifiMac, String mobileModelId, String mobileBrandId) {
        this.padIds = padIds;
        this.imei = imei;
        this.androidId = androidId;
        this.serialNo = serialNo;
        this.wifiMac = wifiMac;
        this.mobileModelId = mobileModelId;
        this.mobileBrandId = mobileBrandId;
    }

    public String getPadIds() {
        return padIds;
    }

    public void setPadIds(String padIds) {
        this.padIds = padIds;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getMobileModelId() {
        return mobileModelId;
    }

    public void setMobileModelId(String mobileModelId) {
        this.mobileModelId = mobileModelId;
    }

    public String getMobileBrandId() {
        return mobileBrandId;
    }

    public void setMobileBrandId(String mobileBrandId) {
        this.mobileBrandId = mobileBrandId;
    }

    @Override
    public String toString() {
        return "OneNewPadParam{" +
                "padIds='" + padIds + '\'' +
                ", imei='" + imei + '\'' +
                ", androidId='" + androidId + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", mobileModelId='" + mobileModelId + '\'' +
                ", mobileBrandId='" + mobileBrandId + '\'' +
                '}';
    }
}
