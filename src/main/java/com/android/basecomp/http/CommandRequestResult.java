/*
 * Turns one HttpResult carrying a raw JSON string into one of three subclass callbacks. With
 * resultCode 0, onSuccess gets the whole body mapped by Gson onto mClassType. Other codes go to
 * requestFail with the code and message. Transport, parsing and callback exceptions go to
 * onError(int, String). RxJava drives the calls: onStart may show a blocking progress dialog,
 * onNext parses the result, and onComplete or onError(Throwable) closes the dialog, with the
 * dialog field linking startProcess and endProcess.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.basecomp.config.GlobalSettingConfigManager;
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

public abstract class CommandRequestResult<T> extends DisposableObserver<HttpResult<String>> {

    private String TAG = "http_result_log";
    private Context mContext;
    /**
     * Gson maps the entire response body, not a nested field, onto this class on success.
     */
    private Class<?> mClassType;
    private CommonDialog dialog;
    /**
     * When true and a context exists, a progress dialog is shown as soon as the observer is
     * subscribed.
     */
    private boolean mIsProcessl;

    public CommandRequestResult(Context context, Class<?> mClassType, boolean mIsProcessl) {
        this.mContext = context;
        this.mClassType = mClassType;
        this.mIsProcessl = mIsProcessl;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The context check keeps startProcess, which builds the dialog from mContext, from
        // running without one.
        if (mIsProcessl && mContext != null) {
            startProcess();
        }
    }

    @Override
    public void onNext(HttpResult<String> value) {
        handleRespone(value);
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is closed before the subclass error callback, because RxJava sends no
        // onComplete after an error.
        endProcess();
        onHandleError(e);
    }

    @Override
    public void onComplete() {
        endProcess();
    }

    public void handleRespone(HttpResult<String> value) {
        Throwable throwable = value.getThrowable();
        // A throwable carried inside the result goes through the same error mapping as a stream
        // error, but the dialog stays open until onComplete.
        if (throwable != null) {
            onHandleError(throwable);
        } else {
            try {
                String result = value.getResponse();
                LoggUtils.i(TAG, "请求结果：" + result);
                JSONObject mJSONObject = JSON.parseObject(result);
                // getInteger returns null when the field is missing; unboxing it then throws
                // NullPointerException, which the outer catch maps to error type 1000.
                int resultCode = mJSONObject.getInteger("resultCode");
                if (resultCode == 0) {
                    Gson gson = new Gson();
                    try {
                        // The cast is unchecked under erasure, so a wrong mClassType only shows up
                        // where the subclass uses the value; an exception thrown by onSuccess
                        // itself is caught below and reported as onError.
                        T object = (T) gson.fromJson(result, mClassType);
                        LoggUtils.i(TAG, "转换数据后:" + object.toString());
                        onSuccess(object);
                    } catch (Exception e) {
                        onHandleError(e);
                    }
                } else if (HttpConfig.VERIFICATION_CODE == resultCode
                        || HttpConfig.FORCE_OUTLINE_LOCK_CODE == resultCode
                        || HttpConfig.FORCE_OUTLINE_TIP_CODE == resultCode
                        || HttpConfig.FORCE_EXIT_APP_CODE == resultCode) {
                    // These codes end handling with no callback at all, so the subclass never
                    // hears of the response; the dialog still closes on onComplete.
                    return;
                } else {
                    Gson gson = new Gson();
                    // The body is parsed a second time as a BaseRequestBean to read resultCode and
                    // resultMsg for requestFail.
                    BaseRequestBean mBaseRequestBean = gson.fromJson(result, BaseRequestBean.class);
                    LoggUtils.i(TAG, "请求转换结果：" + mBaseRequestBean.toString());
                    // requestFail runs before the 402 follow-up, so if it throws,
                    // queryServiceTimeSetting is skipped and onHandleError runs instead.
                    requestFail(mBaseRequestBean.getResultCode(), mBaseRequestBean.getResultMsg());
                    //查询服务期限时间
                    if (402 == resultCode) {
                        //账号到期相关的一些配置在这里
                        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
                    }
                }
            } catch (Exception e) {
                onHandleError(e);
            }
        }

    }

    public void onHandleError(Throwable throwable) {
        // Every error type gets the same message: the localized net_work_error string, or a fixed
        // English fallback when there is no context.
        String msg = mContext == null ? "network error,try again!" : mContext.getResources().getString(R.string.net_work_error);
        int errorType;

        // None of these exception classes extends another, so the order of checks never changes
        // the result; anything else, including JSON and cast failures, becomes 1000.
        if (throwable instanceof SocketTimeoutException) {
            errorType = 1001;
        } else if (throwable instanceof ConnectException) {
            errorType = 1002;
        } else if (throwable instanceof UnknownHostException) {
            errorType = 1003;
        } else if (throwable instanceof UnknownServiceException) {
            errorType = 1004;
        } else if (throwable instanceof SSLKeyException) {
            errorType = 1007;
        } else if (throwable instanceof SSLHandshakeException) {
            errorType = 1008;
        } else if (throwable instanceof SSLProtocolException) {
            errorType = 1009;
        } else if (throwable instanceof NoRouteToHostException) {
            errorType = 1005;
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            errorType = 1006;
        } else {
            errorType = 1000;
        }
        // The log comes after the callback, so it is skipped if onError throws.
        onError(errorType, msg);
        LoggUtils.i(TAG, "请求错误:" + errorType + ":" + throwable.getMessage());
    }

    protected abstract void onError(int errorType, String msg);

    public abstract void onSuccess(T t);

    /**
     * 请求返回不对的时候的返回
     *
     * @param resultCode
     * @param resultMsg
     */
    public abstract void requestFail(int resultCode, String resultMsg);

    public void startProcess() {
        // Any earlier dialog is dismissed first, so only one is tracked and later closed by
        // endProcess.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(mContext, R.style.dialog_waiting);
        // The dialog is not cancelable, so only endProcess can close it.
        dialog = builder
                .setContentView(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .show();
    }

    public void endProcess() {
        if (dialog != null) {
            // A failing dismiss is ignored, and the field then keeps its reference.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
            }
        }
    }

}
