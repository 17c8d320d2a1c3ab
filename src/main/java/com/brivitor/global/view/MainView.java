/*
 * Callback contract covering user info, logout, activity-log posting, sharing and configuration,
 * each with success, JSONObject error-code and failure callbacks.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface MainView extends BaseView {
    void getUserInfoSuccess(JSONObject data);

    void getUserInfoErrorCode(JSONObject data);

    void getUserInfoFail(String msg);

    void logoutSuccess(JSONObject data);

    void logoutErrorCode(JSONObject data);

    /**
     * Logout and activity-log failures carry an int error code with the message; the other failure
     * callbacks take only a String.
     */
    void logoutFail(int errorCode, String msg);

    void postActivityLogSuccess(JSONObject data);

    void postActivityLogErrorCode(JSONObject data);

    void postActivityLogFail(int errorCode, String msg);

    void getShareSuccess(JSONObject data);

    void getShareErrorCode(JSONObject data);

    void getShareFail(String msg);


    void getConfigSuccess(JSONObject jsonObject);

    void getConfigFail(String msg);

    void getConfigErrorCode(JSONObject jsonObject);

}
