/*
 * Models a reward response as a status code, a message and a list of reward entries, where each
 * entry is a flat set of text fields. Neither the outer class nor the inner class has behavior
 * beyond getters, setters and toString. Every setter stores the given reference and every getter
 * returns it unchanged, so nothing here is parsed, checked or copied. The outer class holds a list
 * of entries, unlike ShopBean, which holds one result object.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class RewardBean extends BaseBean {

    /**
     * This is a primitive int, so a bean whose code was never set reports 0, not null. ShopBean
     * declares the same name as Integer, so code that handles both beans must deal with each type.
     */
    private int resultCode;
    private String resultMsg;
    /**
     * This list is null until set, not empty, so check for null before iterating it.
     */
    private List<ResultInfoBean> resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * Strings print inside single quotes and the int prints bare. For example, code 0, message
     * "ok" and no list give RewardBean{resultCode=0, resultMsg='ok', resultInfo=null}. The list
     * text is built from each ResultInfoBean's own toString.
     */
    @Override
    public String toString() {
        return "RewardBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * One reward entry. All 21 fields are String, including sapphireNum, rewardDay, rewardHours,
     * rewardMins and every time field. Whoever needs a number or a date must parse the text, and
     * any field the source leaves out stays null.
     */
    public static class ResultInfoBean extends BaseBean {

        private String userRewardDetailId;
        private String userRewardId;
        private String title;
        private String content;
        /**
         * rewardType and the three status fields hold whatever text is set. No allowed values are
         * checked or mapped here, so comparisons depend entirely on the caller's expected strings.
         */
        private String rewardType;
        private String sapphireNum;
        /**
         * The day, hour and minute values are three separate strings that this class never
         * combines. Any total must be built and parsed by the caller.
         */
        private String rewardDay;
        private String rewardHours;
        private String rewardMins;
        private String couponTypeId;
        /**
         * startTime, expireTime and receiveTime are plain text with no enforced format. Ordering
         * or comparing them needs parsing first, because string order may not match time order.
         */
        private String startTime;
        private String expireTime;
        private String receiveTime;
        private String receiveStatus;
        private String useStatus;
        /**
         * padCode and padName are set independently, and nothing here keeps them consistent with
         * each other.
         */
        private String padCode;
        private String couponCode;
        private String padName;
        private String couponUseMsg;
        private String couponPreview;
        private String rewardStatus;

        public String getUserRewardDetailId() {
            return userRewardDetailId;
        }

        public void setUserRewardDetailId(String userRewardDetailId) {
            this.userRewardDetailId = userRewardDetailId;
        }

        public String getUserRewardId() {
            return userRewardId;
        }

        public void setUserRewardId(String userRewardId) {
            this.userRewardId = userRewardId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRewardType() {
            return rewardType;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public String getSapphireNum() {
            return sapphireNum;
        }

        public void setSapphireNum(String sapphireNum) {
            this.sapphireNum = sapphireNum;
        }

        public String getRewardDay() {
            return rewardDay;
        }

        public void setRewardDay(String rewardDay) {
            this.rewardDay = rewardDay;
        }

        public String getRewardHours() {
            return rewardHours;
        }

        public void setRewardHours(String rewardHours) {
            this.rewardHours = rewardHours;
        }

        public String getRewardMins() {
            return rewardMins;
        }

        public void setRewardMins(String rewardMins) {
            this.rewardMins = rewardMins;
        }

        public String getCouponTypeId() {
            return couponTypeId;
        }

        public void setCouponTypeId(String couponTypeId) {
            this.couponTypeId = couponTypeId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getReceiveStatus() {
            return receiveStatus;
        }

        public void setReceiveStatus(String receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public String getPadCode() {
            return padCode;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public String getPadName() {
            return padName;
        }

        public void setRewardStatus(String rewardStatus) {
            this.rewardStatus = rewardStatus;
        }

        public String getRewardStatus() {
            return rewardStatus;
        }

        public String getCouponUseMsg() {
            return couponUseMsg;
        }

        public void setCouponUseMsg(String couponUseMsg) {
            this.couponUseMsg = couponUseMsg;
        }

        public String getCouponPreview() {
            return couponPreview;
        }

        public void setCouponPreview(String couponPreview) {
            this.couponPreview = couponPreview;
        }

        /**
         * Prints all 21 fields in declaration order, each quoted. A null field prints as the
         * quoted text 'null', so title null appears as title='null' and looks like the literal
         * word in logs.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "userRewardDetailId='" + userRewardDetailId + '\'' +
                    ", userRewardId='" + userRewardId + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", rewardType='" + rewardType + '\'' +
                    ", sapphireNum='" + sapphireNum + '\'' +
                    ", rewardDay='" + rewardDay + '\'' +
                    ", rewardHours='" + rewardHours + '\'' +
                    ", rewardMins='" + rewardMins + '\'' +
                    ", couponTypeId='" + couponTypeId + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", expireTime='" + expireTime + '\'' +
                    ", receiveTime='" + receiveTime + '\'' +
                    ", receiveStatus='" + receiveStatus + '\'' +
                    ", useStatus='" + useStatus + '\'' +
                    ", padCode='" + padCode + '\'' +
                    ", couponCode='" + couponCode + '\'' +
                    ", padName='" + padName + '\'' +
                    ", couponUseMsg='" + couponUseMsg + '\'' +
                    ", couponPreview='" + couponPreview + '\'' +
                    ", rewardStatus='" + rewardStatus + '\'' +
                    '}';
        }
    }
}
