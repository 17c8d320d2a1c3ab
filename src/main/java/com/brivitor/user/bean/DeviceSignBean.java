package com.brivitor.user.bean;

import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

/**
 * One page of the devices signed in to the account (device lock).
 */
public class DeviceSignBean extends BaseRequestBean<DeviceSignBean> {
    private List<DeviceListBean> deviceList;

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public static class DeviceListBean {
        /** Id the remove request sends back as userDeviceId. */
        private String userDeviceId;
        private String deviceName;
        private String deviceModel;

        public String getUserDeviceid() {
            return userDeviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceModel() {
            return deviceModel;
        }
    }
}
