/*
 * Reboot callbacks: error gets a code and message, fail gets a JSONObject, and success gets the
 * data.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface PadRebootView extends BaseView{
    void rebootError(int code, String message);
    void rebootFail(JSONObject errorJsonObject);
    void rebootSuccess(JSONObject data);
}
