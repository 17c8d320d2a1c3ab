/*
 * Callback contract for the login screen covering password login, key retrieval, Facebook and
 * Google sign-in, and an email-existence check.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface LoginView  extends BaseView{
    void performLoginSuccess(JSONObject data);

    void performLoginError(JSONObject data);

    void performLoginFail(String msg);

    /**
     * The key callbacks are split up: success sits here, failure and error near the end, and all
     * three must be implemented.
     */
    void getKeySuccess(JSONObject data);

    void loginByFacebookSuccess(JSONObject data);

    void loginByFacebookError(JSONObject data);

    void loginByFacebookFail(String error);

    void checkEmailExistSuccess(JSONObject data);

    void checkEmailExistError(JSONObject data);

    void checkEmailExistFail(String error);

    void getKeyFail(String msg);

    void getKeyError(JSONObject data);

    void loginByGoogleSuccess(JSONObject data);

    void loginByGoogleError(JSONObject data);

    void loginByGoogleFail(String error);
}
