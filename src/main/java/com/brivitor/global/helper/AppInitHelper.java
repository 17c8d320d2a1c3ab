/*
 * Starts optional feature modules by reflection, then language data, the pad control SDK and a
 * background crash-log read. init tries each class name in the array in turn, and a failure on one
 * entry is logged without stopping the others. Language data setup sits inside the outer try, but
 * the PadInitManager call does not, so an exception there reaches the caller. initData then queues
 * the crash-log read on RFThreadPool.
 */
package com.brivitor.global.helper;

import android.app.Application;

import com.android.baselibrary.base.BaseAppInit;
import com.android.baselibrary.utils.RFThreadPool;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.crash.CrashDatabaseHelper;
import com.brivitor.databaseapi.lang.LanguageDataManager;
import com.brivitor.deviceapi.manager.PadInitManager;

public class AppInitHelper {

    private static final String TAG = "AppInitHelper";

    //初始化类，上面的继承了BaseAppInit然后放在这里面即可
    private static String[] appinits = {
            //官网初始化
            "com.brivitor.paypal.config.OfficalsiteAppInit",
            //谷歌升级初始化
            "com.brivitor.googlestore.init.GoogleStoreAppInit",
            //google广告归因初始化
            "com.brivitor.adjust.init.AdjustAppInit",
    };


    /**
     * 初始化逻辑
     */
    public static void init(Application app) {
        try {
            Class clazz = null;
            BaseAppInit appInit = null;
            // Each entry must name a class with a public no-argument constructor that extends
            // BaseAppInit.
            for (String initclazz : appinits) {
                try {
                    // A module left out of the build makes forName throw ClassNotFoundException,
                    // which the catch below logs before moving to the next name.
                    clazz = Class.forName(initclazz);
                    if (clazz == null) {
                        continue;
                    }
                    // A class that is not a BaseAppInit fails this cast with ClassCastException,
                    // handled by the same per-entry catch.
                    appInit = (BaseAppInit) clazz.getConstructor().newInstance();
                    if (appInit == null) {
                        continue;
                    }
                    {
                        LoggerDebug.i(TAG, "初始化：" + appInit.toString());
                        appInit.onInitCreate(app);
                    }

                } catch (Throwable e) {
                    LoggerDebug.i(TAG, "初始化错误1：" + e.toString());
                }
            }
            //初始化多语言数据
            LanguageDataManager.getInstance().init(app);
        } catch (Throwable e) {
            LoggerDebug.i(TAG, "初始化错误2：" + e.toString());
        }
        //初始化控制能力sdk,例如:play
        PadInitManager.getInstance(app).onInitCreate(app);
        initData();
    }

    public static void initData() {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                //初始化数据库缓存崩溃日志
                CrashDatabaseHelper.getCrashs();
            }
        });
    }
}
