/*
 * Callback contract for sending an email code, reported as success, failure with a JSONObject, or
 * error with an int code and message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface EmailSatefyView extends BaseView{

    /**
     *
     * @param data
     * @Description 获取验证码
     */
    void sendEmailCodeSuccess(JSONObject data);


    void sendEmailCodeFail(JSONObject data);

    void sendEmailCodeError(int code, String error);

}
