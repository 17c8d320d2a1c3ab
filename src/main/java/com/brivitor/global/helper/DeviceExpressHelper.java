/*
 * A lazily created singleton that reads the tasteUploadSwitch flag from a server result and caches
 * it. handle sets the flag, and isOpen returns the last value, which is false before any call.
 */
package com.brivitor.global.helper;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.utils.StringUtil;

public class DeviceExpressHelper {
    private static DeviceExpressHelper instance;
    private  boolean isOpen = false;
    public static DeviceExpressHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceExpressHelper.class) {
                if (instance == null) {
                    instance = new DeviceExpressHelper();
                }
            }
        }
        return instance;
    }

    public DeviceExpressHelper() {

    }

    public boolean handle(JSONObject jsonObject) {
        JSONObject runPodJsonInfo = jsonObject.getJSONObject("resultInfo");
        String tasteUploadSwitch = "";//1开关打开
        // Only this read is guarded. A missing resultInfo object makes it throw, which leaves the
        // switch empty and the result false. Only the exact string "1" gives true.
        try {
            tasteUploadSwitch = runPodJsonInfo.getString("tasteUploadSwitch");
        } catch (Exception e) {
        }
        tasteUploadSwitch = StringUtil.isEmpty(tasteUploadSwitch) ? "" : tasteUploadSwitch;
        isOpen = "1".equals(tasteUploadSwitch) ? true : false;
        return isOpen;
    }


    public boolean isOpen() {
        return isOpen;
    }
}
