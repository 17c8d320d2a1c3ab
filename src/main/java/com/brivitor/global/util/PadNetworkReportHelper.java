/*
 * Queues pad failure reports onto a background thread and watches speed samples to raise one
 * control report. computerSpeed collects samples in a shared static list. Once the sample limit is
 * passed and the average is high, it reports through reportController with whatever pad code
 * mPadCode last held. Each report task sets a flag in SpCache, then passes the error code together
 * with the pad code or URL to NetworkReportedHelper. Both report methods write mErrCode.
 */
package com.brivitor.global.util;

import android.content.Context;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.global.BriviTor;
import com.brivitor.report.helper.NetworkReportedHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.cache.SpCache;

/**
 * Description:板子相关的网络监控上报，如控制流
 */
public class PadNetworkReportHelper {

    public static List<Long> mSpeeds = new ArrayList<>();
    public static boolean isReportSpeed = false;

    public static void setHost(String baseUrl, int mTimeOut, String hcode) {
        NetworkReportedHelper.getInstance();
        NetworkReportedHelper.setHost(baseUrl, mTimeOut, hcode);
    }

    /**
     * After a report fires, isReportSpeed stays true and later samples are dropped, so only one
     * speed report goes out unless the public flag is reset.
     */
    public static void computerSpeed(long speed) {
        if (!isReportSpeed) {
            mSpeeds.add(speed);
            // 收集超过120个样本后计算一次平均值
            if (mSpeeds.size() > 120) {
                long sumSpeed = 0;
                for (Long sp : mSpeeds) {
                    sumSpeed += sp;
                }
                // Example: 121 samples summing 36300 give an integer average of 300, above 200, so
                // a report is sent; either way the list is cleared and counting starts again.
                if (sumSpeed / mSpeeds.size() > 200) {
                    isReportSpeed = true;
                    // mPadCode holds whatever the last reportController call stored, and is null
                    // before any call.
                    reportController(BriviTor.getInstance(), mPadCode, 17431);
                }
                mSpeeds.clear();
            }
        }
    }

    /**
     * The code and error are written to shared statics before queuing. The task sends the
     * values passed to this call.
     */
    public static void reportController(Context mContext, String padCode, int errCode) {
        mPadCode = padCode;
        mErrCode = errCode;
        ThreadOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                SpCache cache = SpCache.getInstance(BriviTor.getInstance());
                cache.put("gather_controller", true);
                LoggUtils.i("gatherController", "当前线程：" + Thread.currentThread().getName());
                NetworkReportedHelper.getInstance();
                NetworkReportedHelper.gatherControlFail(mContext, errCode, padCode);
            }
        });
    }

    public static String mPadCode;
    public static String mUrl;
    public static int mErrCode;

    /**
     * Shares mErrCode with reportController. The task sends the values passed to this call.
     */
    public static void reporRequest(Context mContext, int errCode, String url) {
        mUrl = url;
        mErrCode = errCode;
        ThreadOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                SpCache cache = SpCache.getInstance(BriviTor.getInstance());
                cache.put("gather_request", true);
                // Runs on the worker thread before the request failure is gathered.
                fix();
                NetworkReportedHelper.getInstance();
                NetworkReportedHelper.gatherRequestFail(mContext, errCode, url);
            }
        });
    }

    // 通过反射把 finalize 超时时间设为最大值
    public static void fix() {
        // Each of the three checked failures is only printed, so the request report goes on
        // regardless.
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons");
            Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            field.set(null, Long.MAX_VALUE);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
