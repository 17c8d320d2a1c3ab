package com.android.baselibrary.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;

/**
 * 设备与应用信息；应用信息取自当前进程的 Application
 */
public class DeviceUtils {

    private static Application last;

    private static Application getApplication() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app != null ? (last = app) : last;
        } catch (Exception e) {
            // between two applications (a host restarting it) the last one still answers
            if (last != null) {
                return last;
            }
            throw new IllegalStateException("no application", e);
        }
    }

    private static PackageInfo getPackageInfo() {
        Application app = getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isDebug() {
        return (getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 应用版本号 versionCode
     */
    public static int OSVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static int osVersionCode() {
        return OSVersionCode();
    }

    /**
     * 应用版本名 versionName
     */
    public static String OSVersion() {
        return getPackageInfo().versionName;
    }

    public static String osVersion() {
        return OSVersion();
    }

    public static String OS() {
        return "android";
    }

    /**
     * 系统版本 如 "14"
     */
    public static String sdkVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getMobile() {
        return Build.MODEL;
    }

    public static String getDeviceBrant() {
        return Build.BRAND;
    }

    /**
     * 系统语言 如 "zh_CN"、"en_US"
     */
    public static String getLanguageType() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
