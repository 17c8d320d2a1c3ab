/*
 * Callback contract for the settings screen: loading user info and resetting the password, each
 * with JSONObject success and error plus a String failure.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface SettingView extends BaseView {

    void getUserInfoSuccess(JSONObject data);

    void getUserInfoError(JSONObject data);

    void getUserInfoFail(String msg);

    void resetPasswordSuccess(JSONObject data);

    void resetPasswordError(JSONObject data);

    void resetPasswordFail(String msg);
}
