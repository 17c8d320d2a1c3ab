/*
 * Holds the settings carried in SysSenRewardBean.ResultInfoBean.checkRemindDto as eight String
 * fields, with plain getters, setters and a toString. Nothing is validated or converted, so each
 * value stays exactly as it was set, and an unset field is null.
 */
package com.brivitor.coupon.bean;

import com.android.baselibrary.bean.BaseBean;

public class CheckRemindDtoBean extends BaseBean {
    /**
     * Every field is a String, including those named for values, days and times, so a caller that
     * compares or counts with them must parse them first.
     */
    private String desireRewardType;
    private String desireRewardVal;
    private String desireRewardValText;
    private String desireDay;
    private String checkRemind;
    private String checkFlag;
    private String lastCheckTime;
    private String lastCheckDay;

    public String getDesireRewardType() {
        return desireRewardType;
    }

    public void setDesireRewardType(String desireRewardType) {
        this.desireRewardType = desireRewardType;
    }

    public String getDesireRewardVal() {
        return desireRewardVal;
    }

    public void setDesireRewardVal(String desireRewardVal) {
        this.desireRewardVal = desireRewardVal;
    }

    public String getDesireRewardValText() {
        return desireRewardValText;
    }

    public void setDesireRewardValText(String desireRewardValText) {
        this.desireRewardValText = desireRewardValText;
    }

    public String getDesireDay() {
        return desireDay;
    }

    public void setDesireDay(String desireDay) {
        this.desireDay = desireDay;
    }

    public String getCheckRemind() {
        return checkRemind;
    }

    public void setCheckRemind(String checkRemind) {
        this.checkRemind = checkRemind;
    }

    public String getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getLastCheckTime() {
        return lastCheckTime;
    }

    public void setLastCheckTime(String lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public String getLastCheckDay() {
        return lastCheckDay;
    }

    public void setLastCheckDay(String lastCheckDay) {
        this.lastCheckDay = lastCheckDay;
    }

    /**
     * Lists all eight fields in declaration order, each wrapped in single quotes, so an unset
     * field prints as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "CheckRemindDtoBean{" +
                "desireRewardType='" + desireRewardType + '\'' +
                ", desireRewardVal='" + desireRewardVal + '\'' +
                ", desireRewardValText='" + desireRewardValText + '\'' +
                ", desireDay='" + desireDay + '\'' +
                ", checkRemind='" + checkRemind + '\'' +
                ", checkFlag='" + checkFlag + '\'' +
                ", lastCheckTime='" + lastCheckTime + '\'' +
                ", lastCheckDay='" + lastCheckDay + '\'' +
                '}';
    }
}
