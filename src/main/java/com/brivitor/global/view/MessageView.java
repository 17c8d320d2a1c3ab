package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface MessageView extends BaseView {
    void getMessageSuccess(JSONObject data);

    void getMessageFail(String msg);

    void getMessageError(JSONObject data);

    void updateMessageSuccess();

    void updateMessageFail();

    void updateMessageError();
}
