/*
 * Observer for big-data report requests that shows no dialog and reduces each result to onSuccess
 * or onFail. onNext parses the body's "code" and "msg" fields: code 0 calls onSuccess, and any
 * other code calls onFail with that code and message. Transport errors, whether delivered to
 * onError or carried inside the HttpResult, and parse failures go through onHandleError. That
 * method maps the exception type to a local code between 1000 and 1009 and also calls onFail.
 */
package com.android.basecomp.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.baselibrary.utils.LoggUtils;
import com.jalvinia.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

/**
 * 大数据上报专用，不显示loading弹框，直接默认处理返回值
 */
public abstract class BigDataRequestResult extends DisposableObserver<HttpResult<String>> {
    private static final String TAG = "BigDataRequestResult";

    /**
     * Optional; used only to load the localized network-error text, with an English fallback when
     * it is null.
     */
    private Context mContext;


    public BigDataRequestResult() {
    }

    public BigDataRequestResult(Context mContext) {
        this.mContext = mContext;
    }

   @Override
    public void onNext(HttpResult<String> value) {
        LoggUtils.i("BigDataRequestResult", value.getResponse());
        handleRespone(value);
    }

    @Override
    public void onError(Throwable e) {
        LoggUtils.i("BigDataRequestResult", e.getMessage());
        onHandleError(e);
    }

    @Override
    public void onComplete() {

    }


    public void handleRespone(HttpResult<String> value) {

        // An error carried inside the result skips parsing entirely.
        Throwable error = value.getThrowable();
        if (error != null) {
            onHandleError(error);
        } else {
            String response = value.getResponse();
            try {
                JSONObject o = JSON.parseObject(response);
                // A missing "code" field unboxes null and throws; the catch below turns that into
                // onFail with code 1000.
                int resultCode = o.getInteger("code");
                String resultMsg = o.getString("msg");
                if (resultCode == 0) {
                    onSuccess();
                } else {
                    onFail(resultCode, resultMsg);
                }
            } catch (Throwable e) {
                onHandleError(e);
            }
        }

    }


    public void onHandleError(Throwable e) {
        String errorMsg = null;
        // Any exception not listed below, such as a JSON parse error, keeps 1000; for example, a
        // SocketTimeoutException gives 1001. The message is the same for every code.
        int errorCode = 1000;
        if (mContext == null) {
            errorMsg = "network error,try again!";
        } else {
            errorMsg = mContext.getResources().getString(R.string.net_work_error);
        }
        if (e instanceof SocketTimeoutException) {//请求超时
            errorCode = 1001;
        } else if (e instanceof ConnectException) {//网络连接异常
            errorCode = 1002;
        } else if (e instanceof UnknownHostException) {//域名无法被解析
            errorCode = 1003;
        } else if (e instanceof UnknownServiceException) {//未知服务异常
            errorCode = 1004;
        } else if (e instanceof SSLKeyException) { //ssl异常
            errorCode = 1007;
        } else if (e instanceof SSLHandshakeException) { //ssl握手异常
            errorCode = 1008;
        } else if (e instanceof SSLProtocolException) { //ssl异常
            errorCode = 1009;
        } else if (e instanceof NoRouteToHostException) { //无法路由到主机
            errorCode = 1005;
        } else if (e instanceof SSLPeerUnverifiedException) { //ssl异常
            errorCode = 1006;
        }
        // onFail is shared with server failures, so subclasses receive the local codes 1000–1009
        // through the same call as the server's codes.
        onFail(errorCode, errorMsg);
        LoggUtils.i(TAG, "请求错误:"+errorCode+":"+e.getMessage());
    }

    /**
     * 请求结果-成功
     */
    public abstract void onSuccess();

    /**
     * 请求结果-错误
     *
     * @param errorCode
     * @param errorMsg
     */
    public abstract void onFail(int errorCode, String errorMsg);

}
