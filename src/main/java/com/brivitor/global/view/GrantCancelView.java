/*
 * Grant-cancel callbacks: error gets a code and message, fail gets a JSONObject, and success gets
 * the data.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface GrantCancelView extends BaseView {
    void grantCancelError(int code, String message);
    void grantCancelFail(JSONObject errorJsonObject);
    void grantCancelSuccess(JSONObject data);
}
