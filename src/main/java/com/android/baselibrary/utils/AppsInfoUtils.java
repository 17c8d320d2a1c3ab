/*
 * Reads information about installed apps, and about APK files on disk, through PackageManager.
 * get() scans every installed package on a new background thread and sorts each one into a user or
 * system list using AppInfoBean.getAppType. The chosen list is then handed to the listener on the
 * Android main thread through onCallMain. The archive helpers parse the given path on the calling
 * thread and return an empty string, -1 or null when the file cannot be parsed.
 */
package com.android.baselibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.android.baselibrary.bean.AppInfoBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppsInfoUtils {

    private static AppsInfoUtils appsInfoUtils;
    public static final HashMap<AppInfoBean.AppType, ArrayList<AppInfoBean>> APP_TYPE_ARRAY_LIST_HASH_MAP = new HashMap<>();

    private AppsInfoUtils() {

    }

    /**
     * Creates the single instance lazily, checking again inside the lock so two racing threads
     * create only one.
     */
    public static AppsInfoUtils getInstance() {
        if (appsInfoUtils == null) {
            synchronized (AppsInfoUtils.class) {
                if (appsInfoUtils == null) {
                    appsInfoUtils = new AppsInfoUtils();
                }
            }
        }
        return appsInfoUtils;

    }

    /**
     * Returns immediately, and the listener runs later on the main thread. Each call starts a
     * fresh thread and a fresh scan; nothing is cached.
     */
    public void get(final Context context, final AppInfoBean.AppType appType, final OnAppInfosListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppInfoBean> infos_all = getAppLists(context, appType);
                onCallMain(infos_all, listener);
            }
        }).start();
    }

    /**
     * 获取应用程序
     */
    private ArrayList<AppInfoBean> getAppLists(Context context, AppInfoBean.AppType appType) {
        // Both lists are built on every scan, but only one is returned. Packages whose type is
        // neither USER nor SYSTEM are dropped. Any requested type other than USER yields the
        // system list.
        ArrayList<AppInfoBean> infos_user = new ArrayList<>();
        ArrayList<AppInfoBean> infos_system = new ArrayList<>();

        // PackageManager管理和系统通信的包管理器
        PackageManager pm = context.getPackageManager();
        // 获取系统中安装的所有软件信息
        List<PackageInfo> packInfos = pm.getInstalledPackages(0);
        for (int i = 0, size = packInfos.size(); i < size; i++) {
            PackageInfo packInfo = packInfos.get(i);
            AppInfoBean.AppType appTypeTemp = AppInfoBean.getAppType(packInfo);
            switch (appTypeTemp) {
                case USER:
                    infos_user.add(new AppInfoBean(packInfo, pm));//添加到集合
                    break;
                case SYSTEM:
                    infos_system.add(new AppInfoBean(packInfo, pm));//添加到集合
                    break;
            }

        }

        return (appType == AppInfoBean.AppType.USER ? infos_user : infos_system);
    }


    /**
     * Observable.just emits one placeholder value, observed on the main thread. It exists only to
     * move the callback onto the UI thread. With a null listener the result is discarded.
     */
    public void onCallMain(final List<AppInfoBean> infos, final OnAppInfosListener appInfosListener) {

        Observable.just("getAppsInfoMainUI")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        if (appInfosListener != null) {
                            appInfosListener.onAppInfosList(infos);
                        }
                    }
                });
    }

    /**
     * 获取安装应用的包名
     */
    public String getPackName(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
        // Returns an empty string when the file cannot be parsed as a package.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            String packageName = appInfo.packageName; // 得到应用程序的包名
            return packageName;
        }
        return "";
    }

    /**
     * 获取安装应用的程序名称
     */
    public String getAppName(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Points the parsed ApplicationInfo at the archive file so that loadLabel reads the
            // label from that APK's resources.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            String appName = appInfo.loadLabel(pm).toString(); // 得到应用程序的名字
            return appName;
        }
        return "";
    }

    /**
     * 获取安装应用的程序版本号
     */
    public String getApkVersionName(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            String version = info.versionName; // 得到版本号
            // A null versionName becomes an empty string, the same result as an unreadable
            // archive.
            return version != null ? version : "";
        }
        return "";
    }

    /**
     * 获取安装应用的程序版本号(int类型的)
     */
    public long getApkVersionCode(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            // Returns the int versionCode field widened to long. A result of -1 marks an
            // unreadable archive.
            return info.versionCode;
        }
        return -1;
    }

    /**
     * 或者安装应用的程序icon
     */
    public Drawable getApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Uses the same path setup as getAppName so the icon is loaded from the archive.
            // Returns null when the file cannot be parsed.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            return appInfo.loadIcon(pm);
        }
        return null;
    }

    /**
     * 返回安装的Apk包的信息
     */
    public PackageInfo getPackageInfo(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
        // Returns the parse result as it is, so callers get null for an unreadable file.
        return pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

}
