/*
 * Callback contract for getting a valid activity: two outcomes carry a fastjson JSONObject, the
 * third an int code and message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface AdView extends BaseView{
    void getValidActivitySucessed(JSONObject data);
    void getValidActivityFail(JSONObject data);
    void getValidActivityError(int code, String msg);
}
