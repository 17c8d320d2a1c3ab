package com.brivitor.user.bean;

import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

/**
 * One page of the account's login records.
 */
public class UserLoginRecordBean extends BaseRequestBean<UserLoginRecordBean> {
    private List<LoginListBean> loginList;

    public List<LoginListBean> getLoginList() {
        return loginList;
    }

    /**
     * One login: clientType is "android", "ios", "web" or "win"; the device is named by
     * mobileModel, coreVersion or pcName accordingly.
     */
    public static class LoginListBean {
        private String logId;
        private String clientType;
        private String mobileModel;
        private String coreVersion;
        private String pcName;
        private String loginAddr;
        private String loginDate;

        public String getLogId() {
            return logId;
        }

        public String getClientType() {
            return clientType;
        }

        public String getMobileModel() {
            return mobileModel;
        }

        public String getCoreVersion() {
            return coreVersion;
        }

        public String getPcName() {
            return pcName;
        }

        public String getLoginAddr() {
            return loginAddr;
        }

        public String getLoginDate() {
            return loginDate;
        }
    }
}
