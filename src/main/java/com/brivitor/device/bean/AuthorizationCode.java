package com.brivitor.device.bean;

/**
 * 生成的授权码
 */
public class AuthorizationCode {
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean {
        private int grantCodeId;
        private String padCode;

        public int getGrantCodeId() {
            return grantCodeId;
        }

        public String getPadCode() {
            return padCode;
        }
    }
}
