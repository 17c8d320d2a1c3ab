/*
 * Callbacks for getting suspension windows; the failure callback takes an int code and a String
 * named data rather than a JSONObject.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface PlayResponseView extends BaseView{
    void getSuspensionWindowsSuccess(JSONObject data);

    void getSuspensionWindowsErrorCode(JSONObject data);

    void getSuspensionWindowsFail(int errCode ,String data);

}
