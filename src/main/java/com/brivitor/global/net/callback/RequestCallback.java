package com.brivitor.global.net.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Answer of an {@link com.brivitor.global.net.ApiService} request, on the main thread: onSuccess for
 * resultCode 0, onErrorCode for another server result (the whole answer), onFailure when no answer
 * came (network/HTTP/parse error). Callers override what they handle.
 */
public class RequestCallback {

    public RequestCallback(Object tag, String requestName) {
    }

    public void onSuccess(JSONObject jsonObject) {
    }

    public void onFailure(String errorMsg) {
    }

    public void onErrorCode(JSONObject jsonObject) {
    }
}
