/*
 * Keeps one process-wide flag parsed from a server JSON response. handle sets the flag, and isOpen
 * returns the last stored value.
 */
package com.brivitor.device.helper;

import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.StringUtil;

public class DeviceExpressHelper {
    private static DeviceExpressHelper instance;
    private boolean isOpen = false;

    /**
     * Double-checked locking creates the instance lazily on first call.
     */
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

    /**
     * Only the string "1" turns the flag on. If resultInfo is missing, getString runs on null
     * inside the try and the exception is caught. A missing key or any other value also stores
     * false. Each call overwrites the earlier result.
     */
    public boolean handle(JSONObject result) {
        JSONObject resultInfoJson = result.getJSONObject("resultInfo");
        String tasteUploadSwitch = "";
        try {
            tasteUploadSwitch = resultInfoJson.getString("tasteUploadSwitch");
        } catch (Exception e) {

        }

        isOpen = !StringUtil.isEmpty(tasteUploadSwitch)
                && "1".equals(tasteUploadSwitch);
        return isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
