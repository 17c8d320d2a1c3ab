/*
 * Holds a result code and a list of grant records, each with a grant code id, grant id, mode,
 * status and pad code as strings. Accessors store values as given, with no checks, so nulls pass
 * through.
 */
package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

public class AuthoriListBean implements Serializable {

    private int resultCode;
    /**
     * Stays null until setResultInfo is called; the getter hands back this same list reference, so
     * edits by a caller change the bean's contents.
     */
    private List<ResultInfoBean> resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean implements Serializable {

        /**
         * Kept as a String here, while AuthorizationCode's nested grantCodeId is an int, so moving
         * ids between the two needs a conversion.
         */
        private String grantCodeId;
        private String grantId;
        private String grantMode;
        private String grantStatus;
        private String padCode;

        public String getGrantCodeId() {
            return grantCodeId;
        }

        public void setGrantCodeId(String grantCodeId) {
            this.grantCodeId = grantCodeId;
        }

        public String getGrantId() {
            return grantId;
        }

        public void setGrantId(String grantId) {
            this.grantId = grantId;
        }

        public String getGrantMode() {
            return grantMode;
        }

        public void setGrantMode(String grantMode) {
            this.grantMode = grantMode;
        }

        public String getGrantStatus() {
            return grantStatus;
        }

        public void setGrantStatus(String grantStatus) {
            this.grantStatus = grantStatus;
        }

        public String getPadCode() {
            return padCode;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }
    }
}
