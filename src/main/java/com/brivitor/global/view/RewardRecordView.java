/*
 * Callbacks for a reward record request; success and failure both receive a JSONObject, and error
 * a numeric code and message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface RewardRecordView extends BaseView {

    void getRewardRecordSuccessed(JSONObject object);

    void getRewardRecordFali(JSONObject object);

    void getRewardRecordError(int code, String msg);

}
