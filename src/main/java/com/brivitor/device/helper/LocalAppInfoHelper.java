/*
 * Singleton that scans external storage for APK files and reports them as AppInfoBean entries.
 * getAppInfo runs the scan in getFileLists and hands the result to onCallBack, which forwards it
 * to the listener. getFileLists can also be called directly for a synchronous result.
 */
package com.brivitor.device.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.android.baselibrary.bean.AppInfoBean;
import com.android.baselibrary.utils.AppsInfoUtils;
import com.android.baselibrary.utils.OnAppInfosListener;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalAppInfoHelper {
    private static LocalAppInfoHelper instance;

    private LocalAppInfoHelper() {
    }

    /**
     * Lazy singleton created with double-checked locking; it holds no state of its own.
     */
    public static LocalAppInfoHelper getInstance() {
        if (instance == null) {
            synchronized (LocalAppInfoHelper.class) {
                if (instance == null) {
                    instance = new LocalAppInfoHelper();
                }
            }
        }
        return instance;
    }

    @ThreadRun
    public void getAppInfo(Context context, OnAppInfosListener listener) {
        List<AppInfoBean> appInfoBeans = getFileLists(context);
        onCallBack(appInfoBeans, listener);
    }

    @MainThreadRun
    public void onCallBack(List<AppInfoBean> appInfoBeans, OnAppInfosListener listener) {
        if (listener != null) {
            listener.onAppInfosList(appInfoBeans);
        }
    }

    // collects the apk files lying directly in the external storage root
    public List<AppInfoBean> getFileLists(Context context) {
        List<AppInfoBean> arrApps = new ArrayList<>();
        File fileSymFile = Environment.getExternalStorageDirectory();
        File[] fileLst = fileSymFile.listFiles();
        LoggerDebug.i("LocalAppInfoHelper", "files = " + fileLst);
        // An unreadable or unavailable directory makes listFiles return null. This method then
        // returns null rather than an empty list.
        if (fileLst == null) {
            return null;
        }
        for (File fileSym : fileLst) {
            // The name test is case-sensitive, so a file ending in ".APK" is skipped.
            // Subdirectories are not searched.
            if (!fileSym.isDirectory() && fileSym.getName().endsWith(".apk")) {
                LoggerDebug.i("LocalAppInfoHelper", fileSym.getName() + " " + fileSym.getAbsolutePath());
                PackageInfo packageInfo = AppsInfoUtils.getInstance().getPackageInfo(context, fileSym.getAbsolutePath());
                // Files that cannot be parsed as a package give a null PackageInfo and are left
                // out.
                if (packageInfo != null) {
                    AppInfoBean appInfoBean = new AppInfoBean(packageInfo, context.getPackageManager());
                    arrApps.add(appInfoBean);
                }
            }
        }
        return arrApps;
    }
}
