/*
 * Static helpers that report the device brand, model, OS release and Bluetooth adapter name from
 * platform APIs, plus a fixed app version code and version name.
 */
package com.brivitor.global.util;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;

/**
 * 类描述：设备工具类
 */
public class DeviceUtils {
    public static String getDeviceBrant() {
        return Build.BRAND;
    }

    /**
     * Returns null on devices without a Bluetooth adapter; the application argument is not used.
     */
    public static String getDeviceName(Application application) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null ? adapter.getName() : null;
    }

    public static String getMobile() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getAppVersionCode() {
        return 10066002;
    }

    public static String getAppVersionName() {
        return "1.6.6.2";
    }
}
