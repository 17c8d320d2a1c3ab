/*
 * Turns a string HttpResult into callbacks for a single request. It parses the JSON, calls
 * onSuccess when resultCode is 0, lets AppRequestInterceptManager consume other codes, and
 * otherwise calls requestFail. Transport and parse failures all end in onHandleError, which maps
 * the exception class to a numeric code and calls the abstract onError(int, String). When built
 * with a Context and isProcessl true, a non-cancelable waiting dialog appears in onStart and is
 * dismissed by onError(Throwable) or onComplete.
 */
package com.android.basecomp.http;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.android.baselibrary.bean.BaseRequestBean;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import com.google.gson.Gson;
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
 * 网络访问结果加工处理Observer
 */

public abstract class HttpJsonRequestResult extends DisposableObserver<HttpResult<String>> {
    private String TAG = "Okhttp_logger_HttpStringRequestResult";
    private boolean mIsProcessl;
    private CommonDialog dialog;
    private Context mContext;

    public HttpJsonRequestResult(Context mContext, boolean isProcessl) {
        this.mContext = mContext;
        this.mIsProcessl = isProcessl;
    }

    /**
     * Without a Context no dialog is ever shown and error messages fall back to the fixed English
     * text.
     */
    public HttpJsonRequestResult(boolean isProcessl) {
        this.mIsProcessl = isProcessl;
    }

    protected abstract void onError(int errorCode, String erroMsg);

    public abstract void onSuccess(JSONObject jsonObject);

    public abstract void requestFail(int code, String msg);

    @Override
    protected void onStart() {
        super.onStart();
        if (mIsProcessl && mContext != null) {
            startProcess();
        }
    }

    @Override
    public void onNext(HttpResult<String> stringHttpResult) {
        handleRespone(stringHttpResult);
    }

    @Override
    public void onError(Throwable e) {
        endProcess();
        onHandleError(e);
    }

    @Override
    public void onComplete() {
        endProcess();
    }

    /**
     * A throwable carried inside the result is handled before parsing, so a failed call never
     * reaches onSuccess or requestFail.
     */
    public void handleRespone(HttpResult<String> stringHttpResult) {
        /**
         * 首先判断错误
         */
        Throwable throwable = stringHttpResult.getThrowable();
        if (throwable != null) {
            onHandleError(throwable);
            return;
        }
        try {
            String response = stringHttpResult.getResponse();
            LoggUtils.i(TAG, "请求结果：" + response);
            JSONObject jsonObject = JSON.parseObject(response);
            // getInteger returns an Integer; a missing resultCode, or a null response that makes
            // parseObject return null, throws NullPointerException, which the catch below turns
            // into code 1000.
            int resultCode = jsonObject.getInteger("resultCode");
            String redirectUrl = "";
            if (stringHttpResult != null && stringHttpResult.getRequestRecord() != null) {
                redirectUrl = stringHttpResult.getRequestRecord().getUrl();
            }
            //status: 0：成功，-9999：会话过期，402：时间有问题，1111：密码错误
            if (resultCode == HttpConfig.DEFAULT_REQUEST_SUCCESS) {
                onSuccess(jsonObject);
            } else if (AppRequestInterceptManager.getInstance().onIntercept(resultCode, response, redirectUrl) == 0) {
                return;
            } else {
                BaseRequestBean baseRequestBean = new Gson().fromJson(response, BaseRequestBean.class);
                LoggUtils.i(TAG, "请求转换结果：" + baseRequestBean.toString());
                requestFail(baseRequestBean.getResultCode(), baseRequestBean.getResultMsg());
                // Runs after requestFail, so the caller sees the failure before the time setting
                // is queried again.
                if (HttpConfig.TIME_EXPIRED_CODE == resultCode) {
                    //判断超时，更新本地同服务器之间时间差
                    GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
                }
            }
        } catch (Throwable throwable1) {
            // Also catches exceptions thrown by onSuccess or requestFail, which are then reported
            // through onError as network errors.
            onHandleError(throwable1);

        }
    }

    //网络错误处理
    public void onHandleError(Throwable e) {

        int code;
        String erroMsg;
        if (mContext == null) {
            erroMsg = "network error,try again!";
        } else {
            erroMsg = mContext.getResources().getString(R.string.net_work_error);
        }
        // None of the tested classes extends another, so the order of checks does not change the
        // code; a subclass of any of them gets that code, anything else 1000, and every code
        // shares the same message.
        if (e instanceof SocketTimeoutException) {  //连接超时

            code = 1001;
        } else if (e instanceof ConnectException) {  //连接超时和连接错误
            code = 1002;
        } else if (e instanceof UnknownHostException) {
            code = 1003;
        } else if (e instanceof UnknownServiceException) {
            code = 1004;
        } else if (e instanceof SSLKeyException) {//SSL 校验错误
            code = 1007;
        } else if (e instanceof SSLHandshakeException) {//SSL 校验错误
            code = 1008;
        } else if (e instanceof SSLProtocolException) {//SSL 校验错误
            code = 1009;
        }else if (e instanceof NoRouteToHostException) {
            code = 1005;
        } else if (e instanceof SSLPeerUnverifiedException) {//SSL 校验错误
            code = 1006;
        } else {
            code = 1000;
        }
        onError(code, erroMsg);
        LoggUtils.i(TAG, "请求错误:" + code + ":" + e.getMessage());
    }

    /**
     * Dismisses any dialog still open so that only one is ever shown per observer.
     */
    public void startProcess() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mContext == null) {
            return;
        }
        dialog = new CommonDialog.Builder(mContext, R.style.dialog_waiting)
                .setContentView(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .show();
    }

    public void endProcess() {
        if (dialog != null) {
            // A dismiss failure is swallowed and leaves the dialog reference set.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
            }
        }
    }

}
