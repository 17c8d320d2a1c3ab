package com.android.baselibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 手机信息；取不到的值返回 "_"
 */
public class PhoneMessageUtil {
    private static final String NONE = "_";
    private static TelephonyManager telephonyManager;

    /**
     * 获得电话权限后调用，之后读取 SIM 信息
     */
    public static void install(Context context) {
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static TelephonyManager telephony(Context context) {
        if (telephonyManager == null) {
            install(context);
        }
        return telephonyManager;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 运营商名称
     */
    public static String getPhoneSimOperator(Context context) {
        TelephonyManager tm = telephony(context);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null || name.length() == 0 ? NONE : name;
    }

    /**
     * SIM 的 MCC+MNC
     */
    public static String getSimIMSICode(Context context) {
        TelephonyManager tm = telephony(context);
        String code = tm == null ? null : tm.getSimOperator();
        return code == null || code.length() == 0 ? NONE : code;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneImei(Context context) {
        TelephonyManager tm = telephony(context);
        try {
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMobileMAC(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? NONE : mac;
    }

    /**
     * 本机 IPv4 地址
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LoggUtils.e("PhoneMessageUtil", e.toString());
        }
        return NONE;
    }

    /**
     * 屏幕分辨率 宽*高
     */
    public static String getMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * 总内存，读自 /proc/meminfo 首行
     */
    public static String getPhoneMemoryInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line = reader.readLine();
            return line == null ? NONE : line.replaceAll("\\s+", " ");
        } catch (Exception e) {
            return NONE;
        }
    }
}
