/*
 * Callbacks for fetching a picture: success or error with a JSONObject, or failure with a message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface SplashView extends BaseView {
    void getPictureSuccess(JSONObject data);

    void getPictureError(JSONObject data);

    void getPictureFail(String msg);
}
