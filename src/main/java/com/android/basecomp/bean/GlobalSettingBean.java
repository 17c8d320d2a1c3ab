package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseRequestBean;

/**
 * resultInfo of the server config (UrlConstant.GLOBAL_CONFIG). Switches are "1" for on.
 */
public class GlobalSettingBean extends BaseRequestBean<GlobalSettingBean> {

    /** Server clock in ms, for the request timestamp offset. */
    private long serverTime;
    private String termServiceUrl;
    private String grantProtocolUrl;
    private String redirectionMode;
    private String checkSwitch;
    private String accountMachineFlag;
    private String showGoogleSub;
    private String batchInstallSwitch;
    private String deviceLockSwitch;
    private String multiDeviceSwitch;
    private String paypalSwitch;
    private String marketSwitch;
    private String wechatAccount;
    private String workTime;
    private ThirdSwitchDtoBean thirdSwitchDtoBean;

    public long getServerTime() {
        return serverTime;
    }

    public String getTermServiceUrl() {
        return termServiceUrl;
    }

    public String getGrantProtocolUrl() {
        return grantProtocolUrl;
    }

    public String getRedirectionMode() {
        return redirectionMode;
    }

    public String getCheckSwitch() {
        return checkSwitch;
    }

    public String getAccountMachineFlag() {
        return accountMachineFlag;
    }

    public String getShowGoogleSub() {
        return showGoogleSub;
    }

    public String getBatchInstallSwitch() {
        return batchInstallSwitch;
    }

    public String getDeviceLockSwitch() {
        return deviceLockSwitch;
    }

    public String getMultiDeviceSwitch() {
        return multiDeviceSwitch;
    }

    public String getPaypalSwitch() {
        return paypalSwitch;
    }

    public String getMarketSwitch() {
        return marketSwitch;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public String getWorkTime() {
        return workTime;
    }

    public ThirdSwitchDtoBean getThirdSwitchDtoBean() {
        return thirdSwitchDtoBean;
    }

    /**
     * Which third-party sign-ins the server offers, and the LINE channel id.
     */
    public static class ThirdSwitchDtoBean {
        private String googleSwitch;
        private String facebookSwitch;
        private String lineSwitch;
        private String lineClientId;

        public String getGoogleSwitch() {
            return googleSwitch;
        }

        public String getFacebookSwitch() {
            return facebookSwitch;
        }

        public String getLineSwitch() {
            return lineSwitch;
        }

        public String getLineClientId() {
            return lineClientId;
        }
    }
}
