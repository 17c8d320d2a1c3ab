package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * One page of batch install history: per pad, the apps sent to it and how each install went.
 */
public class InstallationHistoryBean extends BaseBean {

    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private List<PadItemsBean> padItems;

        public List<PadItemsBean> getPadItems() {
            return padItems;
        }

        public static class PadItemsBean extends BaseBean {
            private String padCode;
            private List<InstallAppsBean> installApps;

            public String getPadCode() {
                return padCode;
            }

            public List<InstallAppsBean> getInstallApps() {
                return installApps;
            }

            public static class InstallAppsBean extends BaseBean {
                /** "0" installing, "1" installed, anything else failed */
                private String installStatus;
                private String appName;
                private String gameImage;

                public String getInstallStatus() {
                    return installStatus;
                }

                public String getAppName() {
                    return appName;
                }

                public String getGameImage() {
                    return gameImage;
                }
            }
        }
    }
}
