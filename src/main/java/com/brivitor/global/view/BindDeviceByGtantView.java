/*
 * Device-binding callbacks: error gets a code and message, fail gets a JSONObject, and success
 * carries no data.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface BindDeviceByGtantView extends BaseView {
    void bindSuccessByError(int code, String message);
    void bindSuccessByFail(JSONObject errorJsonObject);
    void bindSuccessByGrant();
}
