package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * Answer of the server's check of a payment: the pad it delivered.
 */
public class PayCallBackResultBean extends BaseBean {
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private String padCode;

        public String getPadCode() {
            return padCode;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }
    }
}
