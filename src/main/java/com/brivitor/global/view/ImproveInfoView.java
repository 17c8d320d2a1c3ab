/*
 * Callback contract for sending a code, binding an email and creating a password, each with
 * success, JSONObject error and String failure callbacks.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface ImproveInfoView  extends BaseView{
    /**
     * Unlike the other success callbacks here, this one also receives the email string beside the
     * response.
     */
    void sendCodeSuccess(JSONObject data, String email);

    void sendCodeError(JSONObject data);

    void bindEmailSuccess(JSONObject data);

    void bindEmailError(JSONObject data);

    void bindEmailFail(String error);

    void createPasswordSuccess(JSONObject data);

    void createPasswordError(JSONObject data);

    void createPasswordFail(String error);

    void sendCodeFail(String error);

}
