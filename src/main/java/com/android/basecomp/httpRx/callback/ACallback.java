package com.android.basecomp.httpRx.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * 请求回调：resultCode 为 0 走 onSuccess，服务器其他结果走 onError（整个应答），
 * 网络、HTTP、解析错误走 onFail（错误码与提示）。都在主线程回调。
 */
public abstract class ACallback<T> {

    public abstract void onSuccess(JSONObject data);

    public abstract void onError(JSONObject data);

    public abstract void onFail(int errCode, String errMsg);
}
