/*
 * Expiry callbacks: error gets a JSONObject, fail gets a code and message, and success carries no
 * data.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface PadExpireView extends BaseView {
    void  postExpirePadError(JSONObject errorJsonObject);
    void  postExpirePadFail(int code, String message);
    void  postExpirePadSuccess();

}
