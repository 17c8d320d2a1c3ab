/*
 * Callbacks for verifying a bind-email code; failure is overloaded for a JSONObject or an int code
 * with message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface VerBindEmailCodeView  extends BaseView{
    void verBindEmailCodeSucessed(JSONObject data);
    void verBindEmailCodeFail(JSONObject data);
    void verBindEmailCodeFail(int code ,String msg);
}
