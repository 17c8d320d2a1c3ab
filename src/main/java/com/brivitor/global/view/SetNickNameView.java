/*
 * Callbacks for setting a nickname; failure is overloaded for a JSONObject or an int code with
 * message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface SetNickNameView extends BaseView {
    void setNickNameSucessed(JSONObject data);
    void setNickNameFail(JSONObject data);
    void setNickNameFail(int code ,String msg);
}
