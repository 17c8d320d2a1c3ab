package com.brivitor.global.bean;

import java.io.Serializable;

/**
 * Answer of the signed-in device list (global stack): one row per device of the older device-lock
 * screen.
 */
public class PadOnlineBean implements Serializable {

    public static class ResultInfoBean implements Serializable {

        public static class DeviceListBean implements Serializable {
            private String deviceName;
            private String deviceModel;

            public String getDeviceName() {
                return deviceName;
            }

            public String getDeviceModel() {
                return deviceModel;
            }
        }
    }
}
