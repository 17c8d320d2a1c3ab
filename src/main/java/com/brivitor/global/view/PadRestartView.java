package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface PadRestartView extends BaseView {
    void getPadforRestartSuccess(JSONObject data);

    void getPadforRestartFail(JSONObject data);

    void getPadforRestartError(int status, String msg);
}
