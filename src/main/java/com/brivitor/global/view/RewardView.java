/*
 * Callbacks for a reward request, reporting success or failure with a JSONObject and errors with a
 * code and message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface RewardView extends BaseView {

    void rewardSuccess(JSONObject object);

    void rewardFail(JSONObject object);

    void rewardError(int code, String msg);
}
