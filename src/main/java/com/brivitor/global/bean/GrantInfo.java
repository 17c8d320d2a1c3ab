/*
 * Wraps a result code and one grant record whose fields cover the grant code, its status, control,
 * type and watch settings, the pad it belongs to, the user, and timing values. The timing data
 * come in three forms stored side by side with no link enforced between them: currentTime and
 * expireTime as longs, grantExpireTime as a string and leftDays as an int.
 */
package com.brivitor.global.bean;

import java.io.Serializable;

public class GrantInfo implements Serializable {

    private int resultCode;
    /**
     * Single record rather than a list; null until setResultInfo is called, so readers need a null
     * check before reading its fields.
     */
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean implements Serializable {

        /**
         * Held in the same long type as expireTime, so a caller can compare or subtract the two
         * directly; for example 1000 minus 400 leaves 600 in whatever unit both share.
         */
        private long currentTime;
        private long expireTime;
        private String grantCode;
        private String grantCodeStatus;
        private String grantControl;
        private String grantExpireTime;
        private String grantType;
        private String grantWatch;
        /**
         * An int here, while AuthorizationCode keeps leftDays as a String; being primitive, it
         * reads 0 when never set.
         */
        private int leftDays;
        private String padCode;
        private String padName;
        /**
         * A String here, whereas AuthorizationCode stores userId as an int.
         */
        private String userId;

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getGrantCode() {
            return grantCode;
        }

        public void setGrantCode(String grantCode) {
            this.grantCode = grantCode;
        }

        public String getGrantCodeStatus() {
            return grantCodeStatus;
        }

        public void setGrantCodeStatus(String grantCodeStatus) {
            this.grantCodeStatus = grantCodeStatus;
        }

        public String getGrantControl() {
            return grantControl;
        }

        public void setGrantControl(String grantControl) {
            this.grantControl = grantControl;
        }

        public String getGrantExpireTime() {
            return grantExpireTime;
        }

        public void setGrantExpireTime(String grantExpireTime) {
            this.grantExpireTime = grantExpireTime;
        }

        public String getGrantType() {
            return grantType;
        }

        public void setGrantType(String grantType) {
            this.grantType = grantType;
        }

        public String getGrantWatch() {
            return grantWatch;
        }

        public void setGrantWatch(String grantWatch) {
            this.grantWatch = grantWatch;
        }

        public int getLeftDays() {
            return leftDays;
        }

        public void setLeftDays(int leftDays) {
            this.leftDays = leftDays;
        }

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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
