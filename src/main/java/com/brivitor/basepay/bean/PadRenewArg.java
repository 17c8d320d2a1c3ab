package com.brivitor.basepay.bean;

/**
 * What the renewal web page is told about the pad to renew (query parameters of its URL).
 */
public class PadRenewArg {
    private String padCode;
    private String padName;
    private String userPadId;
    private String padLevel;
    private String padGrade;
    private String idcCode;
    private String padGrantStatus;
    private String maintStatus;
    private String faultStatus;
    private String leftOnlineTime;
    private String leftTimeInHour;
    private String leftTimeInMinute;
    private String expireFlag;
    private String expireDisableInDay;
    private String expireDisableInHour;
    private String expireDisableInMinute;
    private String expireDisableInSecond;
    private String couponId;

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public String getPadLevel() {
        return padLevel;
    }

    public void setPadLevel(String padLevel) {
        this.padLevel = padLevel;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public String getMaintStatus() {
        return maintStatus;
    }

    public void setMaintStatus(String maintStatus) {
        this.maintStatus = maintStatus;
    }

    public String getFaultStatus() {
        return faultStatus;
    }

    public void setFaultStatus(String faultStatus) {
        this.faultStatus = faultStatus;
    }

    public String getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public void setLeftOnlineTime(String leftOnlineTime) {
        this.leftOnlineTime = leftOnlineTime;
    }

    public String getLeftTimeInHour() {
        return leftTimeInHour;
    }

    public void setLeftTimeInHour(String leftTimeInHour) {
        this.leftTimeInHour = leftTimeInHour;
    }

    public String getLeftTimeInMinute() {
        return leftTimeInMinute;
    }

    public void setLeftTimeInMinute(String leftTimeInMinute) {
        this.leftTimeInMinute = leftTimeInMinute;
    }

    public String getExpireFlag() {
        return expireFlag;
    }

    public void setExpireFlag(String expireFlag) {
        this.expireFlag = expireFlag;
    }

    public String getExpireDisableInDay() {
        return expireDisableInDay;
    }

    public void setExpireDisableInDay(String expireDisableInDay) {
        this.expireDisableInDay = expireDisableInDay;
    }

    public String getExpireDisableInHour() {
        return expireDisableInHour;
    }

    public void setExpireDisableInHour(String expireDisableInHour) {
        this.expireDisableInHour = expireDisableInHour;
    }

    public String getExpireDisableInMinute() {
        return expireDisableInMinute;
    }

    public void setExpireDisableInMinute(String expireDisableInMinute) {
        this.expireDisableInMinute = expireDisableInMinute;
    }

    public String getExpireDisableInSecond() {
        return expireDisableInSecond;
    }

    public void setExpireDisableInSecond(String expireDisableInSecond) {
        this.expireDisableInSecond = expireDisableInSecond;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
