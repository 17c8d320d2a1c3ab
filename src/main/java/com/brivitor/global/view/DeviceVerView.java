/*
 * Callback contract pairing Google sign-in with a user-info lookup, each with success, error and
 * failure callbacks.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface DeviceVerView extends BaseView {

    void loginByGoogleSuccess(JSONObject data);

    void loginByGoogleError(JSONObject data);

    /**
     * Google sign-in failure carries only a String, while getUserError also takes an int code.
     */
    void loginByGoogleFail(String error);

    void getUserInfoSuccess(JSONObject data);

    void getUserFail(JSONObject data);

    void getUserError(int code, String error);
}
