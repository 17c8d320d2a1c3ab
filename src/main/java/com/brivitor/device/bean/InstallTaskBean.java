package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * Whether a batch install task of the account is still running.
 */
public class InstallTaskBean extends BaseBean {

    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private boolean exists;

        public boolean isExists() {
            return exists;
        }
    }
}
