/*
 * Asks the server for its time-setting config and copies two crash-upload switches into static
 * flags on BriviTor. ServerConfigHelper performs the query and calls back into the anonymous
 * listener. Only the success callback acts. The failure, error and finish callbacks leave the
 * flags untouched.
 */
package com.brivitor.global.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.BriviTor;

import java.util.Map;

import brivitor.netlibrary.RLog;

/**
 * Reads crash-upload flags from the server time-setting config into BriviTor.
 */
public class CrashConfigUtils {
    private static volatile CrashConfigUtils instance;

    /**
     * Lazy singleton with a volatile field and double-checked locking, so every caller gets the
     * same instance.
     */
    public static CrashConfigUtils getInstance() {
        if (instance == null) {
            synchronized (CrashConfigUtils.class) {
                if (instance == null) {
                    instance = new CrashConfigUtils();
                }
            }
        }
        return instance;
    }

    private CrashConfigUtils() {
    }

    /**
     * The result is applied asynchronously in the callback, so the flags are not yet updated when
     * this method returns.
     */
    public void getConfig(Context context, Map<String, String> webParam) {
        ServerConfigHelper.getInstance().queryServiceTimeSetting(context, new ServerConfigHelper.ServiceConfoigListener() {
            @Override
            public void onConfigSuccessed(JSONObject jsonObject) {
                RLog.d("CrashConfigUtils:"+jsonObject);
                JSONObject resultInfo = jsonObject.getJSONObject("resultInfo");
                String popCrashstatus = resultInfo.getString("popCrashstatus");
                // Only the exact string "1" turns the flag on. For example, "0" or a missing key
                // leaves isShowUploadCrash as it was, because nothing here ever sets it back to
                // false.
                if("1".equals(popCrashstatus)){
                    BriviTor.isShowUploadCrash=true;
                }
                String userUploadCrashStatus= resultInfo.getString("userUploadCrashStatus");
                // Same rule as above: a value of "1" sets agreeUploadCrashStatus, and any other
                // value keeps the previous setting.
                if("1".equals(userUploadCrashStatus)){
                    BriviTor.agreeUploadCrashStatus=true;
                }
            }

            @Override
            public void onConfigFali(JSONObject jsonObject) {

            }

            @Override
            public void onConfigError(int responseCode, String localizedMessage) {

            }

            @Override
            public void onConfigFinish(JSONObject jsonObject) {

            }
        });
    }

}
