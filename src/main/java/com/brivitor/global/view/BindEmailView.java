/*
 * Callback contract for binding an email and creating a password, with success reported as a
 * JSONObject and failure through two overloads.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface BindEmailView extends BaseView{
    void bindEmailCreatePWSucessed(JSONObject data);
    void bindEmailCreatePWFail(JSONObject data);
    /**
     * Overload of the JSONObject failure callback, picked by its int and String parameters, so
     * implementers must provide both.
     */
    void bindEmailCreatePWFail(int code, String msg);
}
