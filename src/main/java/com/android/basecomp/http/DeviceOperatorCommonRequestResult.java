/*
 * Receives one HttpResult with a JSON body from an RxJava stream and routes it to onSuccess,
 * requestFail or onError(int, String). It can show a blocking progress dialog from subscription
 * until completion or failure. Unlike the other result handlers, requestFail here receives the
 * resultInfo field as its message rather than resultMsg. Transport errors, JSON failures and
 * exceptions thrown by the callbacks are all turned into a numeric error type by onHandleError.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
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
 * Same flow as CommonRequestResult, but T is unbounded and success maps the whole body onto
 * mClassType without copying resultCode or resultMsg. Non-zero codes reach requestFail only when
 * onIntercept does not intercept them (returns non-zero).
 */
public abstract class DeviceOperatorCommonRequestResult<T> extends DisposableObserver<HttpResult<String>> {

    private String TAG = "Okhttp_logger";
    private Context mContext;
    private Class<?> mClassType;
    private CommonDialog dialog;
    private T mT;
    private boolean mIsProcessl;

    public DeviceOperatorCommonRequestResult(Context context, Class<?> mClassType, boolean mIsProcessl) {
        this.mContext = context;
        this.mClassType = mClassType;
        this.mIsProcessl = mIsProcessl;
    }

    /**
     * Without a context, no dialog is shown and error messages use the English fallback.
     */
    public DeviceOperatorCommonRequestResult(Class<?> mClassType, boolean mIsProcessl) {
        this.mClassType = mClassType;
        this.mIsProcessl = mIsProcessl;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The context check keeps startProcess from building a dialog without one.
        if (mIsProcessl && null != mContext) {
            startProcess();
        }
    }

    @Override
    public void onNext(HttpResult<String> value) {
        handleRespone(value);
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is closed before the subclass callback, since RxJava sends no onComplete
        // after an error.
        endProcess();
        onHandleError(e);
    }

    @Override
    public void onComplete() {
        endProcess();
    }

    public void handleRespone(final HttpResult<String> value) {
        Throwable throwable = value.getThrowable();
        if (null != throwable) {
            // A throwable carried in the result is mapped like a stream error, while the dialog
            // stays open until onComplete.
            onHandleError(throwable);
        } else {
            final String result = value.getResponse();
            LoggUtils.i(TAG, "请求结果：" + result);
            String mUrl = "";
            try {
                // mUrl stays empty when the result has no request record, and that empty value is
                // what the interceptor receives.
                if (null != value && null != value.getRequestRecord()) {
                    mUrl = value.getRequestRecord().getUrl();
                }
                JSONObject mJSONObject = JSON.parseObject(result);
                // A missing resultCode unboxes null and throws NullPointerException, which the
                // outer catch reports as error type 1000.
                int resultCode = mJSONObject.getInteger("resultCode");
                if (resultCode == 0) {
                    Gson gson = new Gson();
                    try {
                        // The cast is unchecked under erasure, so a wrong mClassType only surfaces
                        // where the subclass uses the value; an exception thrown by onSuccess is
                        // caught below and reported as onError.
                        T object = (T) gson.fromJson(result, mClassType);
                        onSuccess(object);
                    } catch (Exception e) {
                        onHandleError(e);
                    }
                } else if (AppRequestInterceptManager.getInstance().onIntercept(resultCode, result, mUrl) != 0) {
                    // fastjson gives null for a missing resultInfo and the JSON text when it is an
                    // object. requestFail runs before the 402 follow-up, so if it throws,
                    // queryServiceTimeSetting is skipped and onHandleError runs.
                    requestFail(resultCode, mJSONObject.getString("resultInfo"));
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
        // Every error type shares one message: the localized net_work_error string, or the English
        // fallback without a context.
        String msg = null == mContext ? "network error,try again!" : mContext.getResources().getString(R.string.net_work_error);
        int errorType;

        // None of these exception classes extends another, so check order never changes the
        // result; any other throwable, including JSON failures, becomes 1000.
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
        if (null != dialog) {
            // Here the old dismiss is guarded; if it fails, the stale reference stays until the
            // new dialog below replaces it.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception ex) {
            }
        }
        // This check comes after the old dialog is cleared, so a call without a context still
        // clears a previous dialog.
        if (mContext == null) {
            return;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(mContext, R.style.dialog_waiting);
        // The dialog is not cancelable, so only endProcess closes it.
        dialog = builder
                .setContentView(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .show();
    }

    /**
     * Called from onComplete and onError. A dismiss failure is swallowed and the reference is kept.
     */
    public void endProcess() {
        if (null != dialog) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
            }

        }
    }
}
