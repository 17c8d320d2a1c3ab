package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * Answer to a submitted grade upgrade: the id of the upgrade task it started.
 */
public class UpdatePadTaskBean extends BaseBean {

    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private String userPadRenewalTaskId;

        public String getUserPadRenewalTaskId() {
            return userPadRenewalTaskId;
        }
    }
}
