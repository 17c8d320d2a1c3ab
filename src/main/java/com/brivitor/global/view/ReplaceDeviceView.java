/*
 * Device-replace callbacks: error gets a JSONObject, fail gets a code and message, and success
 * gets the data.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface ReplaceDeviceView extends BaseView {
    void replaceDeviceError(JSONObject errorJsonObject);
    void replaceDeviceFail(int code, String message);
    void replaceDeviceSuccess(JSONObject data);
}
