/*
 * Rename callbacks: error gets a JSONObject, fail gets a code and message, and success gets the
 * data.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface PadRenameView extends BaseView{
    void renameError(JSONObject errorJsonObject);
    void renameFail(int code, String message);
    void renameSuccess(JSONObject data);
}
