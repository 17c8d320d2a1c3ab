package com.brivitor.global.api.callback;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Callback of the old account API (AccountApi): onSuccess with the whole answer, onFailure with an
 * answer whose resultCode is not success (its resultInfo is the message), onError when no answer came.
 * The tag is the requesting screen (BaseActivity.requestTag), so a screen can tell its own requests.
 */
public class ApiCallback {

    protected final Object tag;
    protected final String name;
    protected Context callbackContext;

    public ApiCallback(Object tag, String name) {
        this.tag = tag;
        this.name = name;
        if (tag instanceof Context) {
            callbackContext = (Context) tag;
        }
    }

    public Object getTag() {
        return tag;
    }

    public void onSuccess(JSONObject jo) {
    }

    /** An answer with an error code; by default the older name of it. */
    public void onFailure(JSONObject jo) {
        onResponseContainErrorCode(jo);
    }

    public void onResponseContainErrorCode(JSONObject jo) {
    }

    /** No answer (connection failed); by default the older name of it. */
    public void onError(String errorMsg) {
        onFailure(errorMsg);
    }

    public void onFailure(String errorMsg) {
    }
}
