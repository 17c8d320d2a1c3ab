/*
 * Callback contract for listing devices, removing a device and setting a device lock, each with
 * JSONObject success and failure plus an int-code error callback.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface PadOnlineView extends BaseView {
    void getDeviceListSucessed(JSONObject data);
    void getDeviceListFail(JSONObject data);
    void getDeviceListError(int code, String msg);

    /**
     * The removal success callback also receives a message string beside the response.
     */
    void removeDeviceSucessed(JSONObject data, String msg);
    void removeDeviceFail(JSONObject data);
    void removeDeviceError(int code, String msg);

    void setDeviceLockSucessed(JSONObject data);
    void setDeviceLockFail(JSONObject data);
    void setDeviceLockError(int code, String msg);
}
