package com.brivitor.global.bean;

import java.io.Serializable;

/**
 * Answer of user/getLatestLoginList.json (global stack): one login record per row of the older
 * login-record list.
 */
public class SignRecordBean implements Serializable {

    public static class ResultInfoBean implements Serializable {

        public static class LoginListBean implements Serializable {
            private String clientType;
            private String mobileModel;
            private String coreVersion;
            private String pcName;
            private String loginAddr;
            private String loginDate;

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
}
