/*
 * Callbacks for two queries, the authorization list and the grant details. Each query reports an
 * error code and message, a JSONObject failure, or success with an AuthoriListBean or a GrantInfo.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.bean.AuthoriListBean;
import com.brivitor.global.bean.GrantInfo;

import brivitor.netlibrary.base.BaseView;

public interface QueryAuthorizationView extends BaseView {
    void getAuthorizationError(int code, String message);
    void getAuthorizationFail(JSONObject errorJsonObject);
    void getAuthorizationSuccess(AuthoriListBean authoriListBean);


    void getGrantInfoError(int code, String message);
    void getGrantInfoFail(JSONObject errorJsonObject);
    void getGrantInfoSuccess(GrantInfo grantInfoBean);
}
