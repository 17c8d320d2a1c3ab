/*
 * Reset callbacks: error gets a JSONObject, fail gets a code and message, and success gets the
 * data.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface PadResetView extends BaseView {
    void resetError(JSONObject errorJsonObject);
    void resetFail(int code, String message);
    void resetSuccess(JSONObject data);
}
