/*
 * Callback contract for password recovery: sending an email, verifying the code, resetting the
 * password and getting a key, each with success, error and failure callbacks.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface RetrieveView  extends BaseView{
    void sendEmailSuccess(JSONObject data);

    void sendEmailError(JSONObject data);

    void sendEmailFail(String error);

    void verifyCodeSuccess(JSONObject data);

    void verifyCodeError(JSONObject data);

    void verifyCodeFail(String error);

    void resetPasswordSuccess(JSONObject data);

    void resetPasswordError(JSONObject data);

    void resetPasswordFail(String error);

    void getKeySuccess(JSONObject data);

    void getKeyError(JSONObject data);

    /**
     * Failure callback for the key request; its single String parameter is named current_password.
     */
    void getKeyFail(String current_password);
}
