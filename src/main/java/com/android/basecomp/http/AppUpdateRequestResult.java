/*
 * Observes an Rx request whose result is a raw string wrapper and turns it into subclass
 * callbacks. onSuccess gets the raw body when the JSON resultCode is 0, and requestFail gets any
 * other code. onError gets a numeric code and a fixed network-error message for transport or
 * parsing failures. When this is asked for and a Context is given, a non-cancelable waiting dialog
 * shows from onStart until onComplete or onError.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.baselibrary.dialog.CommonDialog;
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
 * 页面需要请求接口，页面继承这个类，重写对应回调。
 * 显示有dialogloading对应的处理
 */

public abstract class AppUpdateRequestResult extends DisposableObserver<HttpResult<String>> {

    private String TAG = "Okhttp_logger_HttpStringRequestResult";

    /**
     * Receives a code from onHandleError's mapping and the generic network-error text, never the
     * exception's own message.
     */
    protected abstract void onError(int errorCode, String throwable);

    public abstract void onSuccess(String string);

    /**
     * The second argument receives the whole response body, not a message field.
     */
    public abstract void requestFail(int code, String resultMsg);

    /**
     * Whether to show the waiting dialog; it has no effect without a Context.
     */
    private boolean mIsProcessl;
    private CommonDialog dialog;
    private Context mContext;

    public AppUpdateRequestResult(Context context, boolean isprocess) {
        mContext = context;
        this.mIsProcessl = isprocess;
    }

    /**
     * Without a Context no dialog is shown and error text falls back to the English default.
     */
    public AppUpdateRequestResult(boolean isprocess) {
        this.mIsProcessl = isprocess;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mIsProcessl) {
            if (mContext != null) {
                startProcess();
            }
        }
    }

    @Override
    public void onNext(HttpResult<String> stringHttpResult) {
        handleRespone(stringHttpResult);
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is closed before the error is reported, so callbacks run with it gone.
        endProcess();
        onHandleError(e);
    }

    @Override
    public void onComplete() {
        endProcess();
    }


    /**
     * An HttpResult can carry a throwable instead of a body; that goes straight to the error path
     * without parsing.
     */
    public void handleRespone(HttpResult<String> result) {
        if (result.getThrowable() != null) {
            Throwable throwable = result.getThrowable();
            onHandleError(throwable);
        } else {
            String response = result.getResponse();
            int resultCode = 1000;
            try {
                JSONObject jsonAll = JSON.parseObject(response);
                // A missing resultCode makes the Integer unboxing throw. Like a parse failure, it
                // is reported through onHandleError as code 1000, since neither type is mapped.
                // Exceptions thrown by onSuccess or requestFail land there too.
                resultCode = jsonAll.getInteger("resultCode");
                if (resultCode == 0) {
                    onSuccess(response);
                } else {
                    requestFail(resultCode, response);
                }
            } catch (Exception e) {
                onHandleError(e);
            }
        }
    }

    public void onHandleError(Throwable e) {
        String message = "network error,try again!";
        if(null==mContext){
            message = "network error,try again!";
        }else{
            message = mContext.getResources().getString(R.string.net_work_error);
        }
        // None of the tested exception types extends another, so the order of the tests does not
        // change the result. For example, an SSLHandshakeException maps to 1008 and anything
        // unlisted to 1000.
        int errorCode = 1000;
        if (e instanceof SocketTimeoutException) {//请求超时
            errorCode = 1001;
        } else if (e instanceof ConnectException) {//网络连接失败
            errorCode = 1002;
        } else if (e instanceof UnknownHostException) {//找不到主机
            errorCode = 1003;
        } else if (e instanceof UnknownServiceException) {//未知服务
            errorCode = 1004;
        } else if (e instanceof SSLKeyException) {//证书密钥异常
            errorCode = 1007;
        } else if (e instanceof SSLHandshakeException) {//证书握手异常
            errorCode = 1008;
        } else if (e instanceof SSLProtocolException) {//证书协议异常
            errorCode = 1009;
        } else if (e instanceof NoRouteToHostException) {//无法路由到主机
            errorCode = 1005;
        } else if (e instanceof SSLPeerUnverifiedException) {//对端身份未验证
            errorCode = 1006;
        } else {
            errorCode = 1000;
        }
        onError(errorCode, message);
        LoggUtils.i(TAG, "请求错误:" + errorCode + ":" + e.getMessage());
    }

    public void startProcess() {
        // Closes any dialog still showing, so only one exists at a time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mContext == null) {
            return;
        }
        //有背景样式
        dialog = new CommonDialog.Builder(mContext, R.style.dialog_waiting)
                .setContentView(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .show();

    }


    public void endProcess() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
            }
        }
    }

}
