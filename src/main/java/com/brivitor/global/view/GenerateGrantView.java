/*
 * Callbacks for two requests, account authorization and grant generation by code. Each request
 * reports success, a JSONObject failure, or an error code and message; success yields a String or
 * an AuthorizationCode.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.bean.AuthorizationCode;

import brivitor.netlibrary.base.BaseView;

public interface GenerateGrantView extends BaseView {
    void applyAuthoriAccountFail(JSONObject errorJsonObject);
    void applyAuthoriAccountSuccess(String data);
    void applyAuthorionAccountError(int code, String message);
    void generateGrantByCodeFail(JSONObject errorJsonObject);
    void generateGrantByCodeSuccess(AuthorizationCode grantNumberBean);
    void generateGrantByCodeonError(int code, String message);
}
