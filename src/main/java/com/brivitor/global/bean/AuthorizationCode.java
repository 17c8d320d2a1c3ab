/*
 * Carries a result code plus one grant-code record, not a list, describing a code's status,
 * expiry, pad and owning user. The nested record mixes field types: expireTime is a long,
 * grantExpireTime and leftDays are strings, and grantCodeId and userId are ints, so callers must
 * read each through its own accessor type.
 */
package com.brivitor.global.bean;

import java.io.Serializable;

/**
 * <p>授权码
 */

public class AuthorizationCode implements Serializable {

    private int resultCode;
    /**
     * Single nested record, null until setResultInfo runs; unlike AuthoriListBean, this response
     * holds one item rather than a list.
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

    /**
     * Static nested class, so it can be created and serialized without an enclosing
     * AuthorizationCode; it is a separate type from the same-named classes in the other beans of
     * this package.
     */
    public static class ResultInfoBean implements Serializable{

        /**
         * Numeric expiry stored as a long, separate from the textual grantExpireTime; the two are
         * set independently and nothing here keeps them in step.
         */
        private long expireTime;
        private String grantCode;
        private int grantCodeId;
        private String grantCodeStatus;
        private String grantExpireTime;
        private String grantWatch;
        private String leftDays;
        private String padCode;
        private String padName;
        private int userId;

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

        public int getGrantCodeId() {
            return grantCodeId;
        }

        public void setGrantCodeId(int grantCodeId) {
            this.grantCodeId = grantCodeId;
        }

        public String getGrantCodeStatus() {
            return grantCodeStatus;
        }

        public void setGrantCodeStatus(String grantCodeStatus) {
            this.grantCodeStatus = grantCodeStatus;
        }

        public String getGrantExpireTime() {
            return grantExpireTime;
        }

        public void setGrantExpireTime(String grantExpireTime) {
            this.grantExpireTime = grantExpireTime;
        }

        public String getGrantWatch() {
            return grantWatch;
        }

        public void setGrantWatch(String grantWatch) {
            this.grantWatch = grantWatch;
        }

        public String getLeftDays() {
            return leftDays;
        }

        public void setLeftDays(String leftDays) {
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
