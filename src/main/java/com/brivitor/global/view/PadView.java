/*
 * Callback contract for pad operations: fetching pads, messages and rewards, setting an expire
 * mark, capturing the screen, and renaming, switching, rebooting or resetting a pad. Most
 * operations have a success callback, a JSONObject error callback and a String failure callback.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface PadView extends BaseView {

    /**
     * Unlike the other operations, getting pads has no String failure callback beside it;
     * getPadInfoFail at the end is a separate method.
     */
    void getPadSuccess(JSONObject data);
    void getPadError(JSONObject data);

    void getMessageSuccess(JSONObject data);

    void getMessageError(JSONObject data);

    void getMessageFail(String msg);

    void getRewardSuccess(JSONObject jsonObject);

    void getRewardError(JSONObject jsonObject);

    void getRewardFail(String msg);

    void setPadExpireMarkSuccess(JSONObject data);

    void setPadExpireMarkError(JSONObject data);

    void setPadExpireMarkFail(String msg);

    /**
     * The screen success callback also receives an imgBase64 string beside the response.
     */
    void getScreenSuccess(JSONObject data, String imgBase64);

    void getScreenError(JSONObject data);

    void getScreenFail(String msg);

    void renamePadSuccess(JSONObject data);

    void renamePadError(JSONObject data);

    void renamePadFail(String msg);

    void switchPadSuccess(JSONObject data);

    void switchPadError(JSONObject data);

    void switchPadFail(String msg);

    void rebootPadSuccess(JSONObject data);

    void rebootPadError(JSONObject data);

    void rebootPadFail(String msg);

    void resetPadSuccess(JSONObject data);

    void resetPadError(JSONObject data);

    void resetPadFail(String msg);

    void getPadInfoFail(String msg);
}
