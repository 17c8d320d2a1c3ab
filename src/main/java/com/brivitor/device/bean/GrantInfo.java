package com.brivitor.device.bean;

/**
 * 单条授权详情
 */
public class GrantInfo {
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean {
        private long currentTime;
        private long expireTime;
        private String grantCode;
        /**
         * 授权码状态，0 未使用
         */
        private String grantCodeStatus;
        /**
         * 1 可远程控制
         */
        private String grantControl;
        private String grantType;
        private int leftDays;
        private String padCode;
        private String padName;
        private String userId;

        public long getCurrentTime() {
            return currentTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getGrantCode() {
            return grantCode;
        }

        public String getGrantCodeStatus() {
            return grantCodeStatus;
        }

        public String getGrantControl() {
            return grantControl;
        }

        public String getGrantType() {
            return grantType;
        }

        public int getLeftDays() {
            return leftDays;
        }

        public String getPadCode() {
            return padCode;
        }

        public String getPadName() {
            return padName;
        }

        public String getUserId() {
            return userId;
        }
    }
}
