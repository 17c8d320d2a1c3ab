package com.brivitor.device.bean;

import java.util.List;

/**
 * 授权 / 被授权记录列表
 */
public class AuthoriListBean {
    private List<ResultInfoBean> resultInfo;

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean {
        private String grantCodeId;
        private String grantId;
        /**
         * 授权方式：1 / 2
         */
        private String grantMode;
        /**
         * 授权状态
         */
        private String grantStatus;
        private String padCode;

        public String getGrantCodeId() {
            return grantCodeId;
        }

        public String getGrantId() {
            return grantId;
        }

        public String getGrantMode() {
            return grantMode;
        }

        public String getGrantStatus() {
            return grantStatus;
        }

        public String getPadCode() {
            return padCode;
        }
    }
}
