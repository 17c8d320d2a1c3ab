package brivitor.netlibrary.http.subscriber;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.http.HttpConfig;
import com.android.basecomp.httpRx.callback.ACallback;

import brivitor.netlibrary.http.exception.ApiException;
import io.reactivex.observers.DisposableObserver;

/**
 * 描述：把请求结果分发给回调。resultCode 为 0 是成功，其他结果交给 onError，异常交给 onFail。
 */
public class ApiCallbackSubscriber<T> extends DisposableObserver<JSONObject> {

    protected ACallback<T> callBack;
    protected JSONObject data;

    public ApiCallbackSubscriber(ACallback<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onNext(JSONObject jsonObject) {
        data = jsonObject;
        Integer resultCode = jsonObject.getInteger("resultCode");
        if (resultCode != null && resultCode == HttpConfig.DEFAULT_REQUEST_SUCCESS) {
            callBack.onSuccess(jsonObject);
        } else {
            callBack.onError(jsonObject);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = ApiException.handleException(e);
        callBack.onFail(exception.getCode(), exception.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
