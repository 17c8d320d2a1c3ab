package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

/**
 * 申请体验设备
 */
public interface ApplyExperView extends BaseView {
    void bindExpPadSuccess(JSONObject jsonObject);

    void bindExpPadFail(int errCode, String message);

    void bindExpPadError(int errCode, String message);
}
