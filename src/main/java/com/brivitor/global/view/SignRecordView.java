package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

/**
 * Callbacks of SignRecordPresenter: Sucessed and Fail get the response body, Error the code and
 * message.
 */
public interface SignRecordView extends BaseView {

    void getSignRecordsSucessed(JSONObject data);

    void getSignRecordsFail(JSONObject data);

    void getSignRecordsError(int code, String msg);

    void getSignRecordDetailSucessed(JSONObject data);

    void getSignRecordDetailFail(JSONObject data);

    void getSignRecordDetailError(int code, String msg);
}
