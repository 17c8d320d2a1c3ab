/*
 * Holds one app's package metadata (package name, label, icon, type, version, install and update
 * times, archive path and size) plus two UI flags, one for upload and one for selection. The
 * two-argument constructor copies everything from a PackageInfo, classifies the app with
 * getAppType and measures the archive at its sourceDir. obtain first builds such a PackageInfo
 * from an APK file path and then calls that constructor. The no-argument constructor and the
 * setters let callers fill the fields themselves.
 */
package com.android.baselibrary.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.LoggUtils;

/**
 * 功能描述：应用信息的实体对象
 */
public class AppInfoBean {
    //应用信息的包名
    private  String appPackName;
    //应用的名称
    private String appName;
    //应用的图标
    private transient Drawable appIcon;
    //应用程序的类型
    public enum AppType {
        /**
         * ALL is never returned by getAppType; it is only a value that callers may set or compare
         * against.
         */
        USER, SYSTEM, ALL;
    }

    //应用的类型
    private AppType appType;
    //软件版本号
    private int versionCode;

    /**
     * The upload flag is reset to false by the constructor, and afterwards only setUploading
     * changes it.
     */
    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    //软件版本名称
    private String versionName;
    //安装时间
    private long firstInstallTime;
    //更新时间
    private long lastUpdateTime;
    //安装包的路径
    private String sourceDir;
    //安装包的大小
    private long apkSize;
    //软件是否已经上传
    private boolean isUploading;
    /**
     * Parses an APK file that need not be installed. Returns null on any failure: when the file
     * cannot be parsed, getPackageArchiveInfo yields null, and the resulting NullPointerException
     * is caught below.
     */
    public static AppInfoBean obtain(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            ApplicationInfo aInfo = pInfo.applicationInfo;
            // Points the parsed application info at the archive path, because the constructor
            // copies sourceDir into this bean and measures that file for apkSize.
            aInfo.sourceDir = apkPath;
            aInfo.publicSourceDir = apkPath;
            return new AppInfoBean(pInfo, pm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public AppInfoBean() {
    }

    /**
     * Label and icon are loaded through packageManager and the size is read from disk, so building
     * this object does real work and is not a plain field copy.
     */
    public AppInfoBean(PackageInfo packageInfo, PackageManager packageManager) {

        appPackName = packageInfo.applicationInfo.packageName;
        // toString is needed because getApplicationLabel returns a CharSequence.
        appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        appIcon = packageManager.getApplicationIcon(packageInfo.applicationInfo);
        appType = getAppType(packageInfo);
        versionCode = packageInfo.versionCode;

        versionName = packageInfo.versionName;

        firstInstallTime = packageInfo.firstInstallTime;

        lastUpdateTime = packageInfo.lastUpdateTime;

        sourceDir = packageInfo.applicationInfo.sourceDir;

        LoggUtils.i("获取的apk路径：" + sourceDir);
        apkSize = FileUtils.getFileLength(sourceDir);

        isUploading = false;

    }

    public void setAppPackName(String appPackName) {
        this.appPackName = appPackName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public String getAppPackName() {
        return appPackName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public AppType getAppType() {
        return appType;
    }


    /**
     * 是否选中
     */
    private boolean check;

    /**
     * Selection flag for UI lists; neither constructor sets it, so it starts false.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * 系统应用或更新过的系统应用返回SYSTEM，其余返回USER
     */
    public static AppType getAppType(PackageInfo packageInfo) {
        // Either bit is enough. Flags with FLAG_UPDATED_SYSTEM_APP but not FLAG_SYSTEM still give
        // SYSTEM, and flags with neither bit give USER.
        if (isSystemApp(packageInfo) || isSystemUpdateApp(packageInfo)) {
            return AppType.SYSTEM;
        }
        return AppType.USER;
    }
    /**
     * 检查applicationInfo的flag是否含有FLAG_SYSTEM变量，含有则代表是系统预装应用，反之是用户应用
     * @param packageInfo
     * @return
     */
    public static boolean isSystemApp(PackageInfo packageInfo) {
        // Masks a single bit: a nonzero result means FLAG_SYSTEM is set, whatever other flags are
        // present.
        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * 检查applicationInfo的flag是否含有FLAG_UPDATED_SYSTEM_APP变量，含有则代表是更新过的系统应用，反之是用户应用
     * @param packageInfo
     * @return
     */
    public static boolean isSystemUpdateApp(PackageInfo packageInfo) {
        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public long getApkSize() {
        return apkSize;
    }

    @Override
    public String toString() {
        return "AppInfoBean{" +
                "appPackName='" + appPackName + '\'' +
                ", appName='" + appName + '\'' +
                ", appIcon=" + appIcon +
                ", appType=" + appType +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", firstInstallTime=" + firstInstallTime +
                ", lastUpdateTime=" + lastUpdateTime +
                ", sourceDir='" + sourceDir + '\'' +
                ", apkSize=" + apkSize +
                ", isUploading=" + isUploading +
                ", check=" + check +
                '}';
    }
}
