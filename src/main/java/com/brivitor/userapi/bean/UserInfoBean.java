package com.brivitor.userapi.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * The signed-in account's info as getUserInfo answers it; certifiedEmail "1" means its email is
 * certified.
 */
public class UserInfoBean extends BaseBean {
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private String certifiedEmail;

        public String getCertifiedEmail() {
            return certifiedEmail;
        }

        public void setCertifiedEmail(String certifiedEmail) {
            this.certifiedEmail = certifiedEmail;
        }
    }
}
