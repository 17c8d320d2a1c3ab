package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface RestartTaskView extends BaseView {
    void saveRestartTaskSuccess(JSONObject data);

    void saveRestartTaskFail(JSONObject data);

    void saveRestartTaskError(int status, String msg);

    void getRestartTaskSuccess(JSONObject data);

    void getRestartTaskFail(JSONObject data);

    void getRestartTaskError(int status, String msg);

    void deleteRestartTaskSuccess(JSONObject data, String taskid);

    void deleteRestartTaskFail(JSONObject data);

    void deleteRestartTaskError(int status, String msg);

    void updateRestartTaskSuccess(JSONObject data);

    void updateRestartTaskFail(JSONObject data);

    void updateRestartTaskError(int status, String msg);
}
