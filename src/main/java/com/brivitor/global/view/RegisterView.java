/*
 * Callback contract for sending a register code and registering; code failure is overloaded, while
 * register failure takes a String.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface RegisterView extends BaseView{
    void sendRegisterCodeSucess(JSONObject data);

    void sendRegisterCodeFail(JSONObject data);

    void sendRegisterCodeFail(int code , String msg);

    void registerSuccess(JSONObject data);

    void registerErrorCode(JSONObject data);

    void registerFail(String data);

}
