/*
 * Handles the HTTP responses of device operations as an RxJava observer, turning each HttpResult
 * into one of three subclass callbacks: onSuccess with the raw body, requestFail with the server's
 * code and message, or onError with a local error code. onNext parses the body as JSON and
 * branches on resultCode, while transport failures and parse exceptions both go through
 * onHandleError. A modal waiting dialog can be shown from onStart and is dismissed on onError or
 * onComplete. The dialog field is the state those steps share.
 */
package com.brivitor.deviceapi.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.android.baselibrary.dialog.CommonDialog;
import com.jalvinia.libnetwork.response.HttpResult;
import com.brivitor.aop.util.LoggerDebug;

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
 * 云机操作的相关响应数据统一处理
 */
public abstract class PadRequestResult extends DisposableObserver<HttpResult<String>> {

    private String TAG = "PadRequestResult";
    /**
     * When true, onStart shows the waiting dialog; only the constructor taking a boolean sets it,
     * so the other constructors never show one.
     */
    private boolean mIsProcessl = false;
    private Context mContext;
    private CommonDialog dialog;
    private Class<?> mClassType;


    public PadRequestResult(Context context) {
        mContext = context;
    }

    public PadRequestResult(Context context, Class<?> clazz) {
        mContext = context;
        mClassType = clazz;
    }

    public PadRequestResult(Context context, boolean isProcessl) {
        mContext = context;
        mIsProcessl = isProcessl;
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
        endProcess();
        onHandleError(e);
    }

    @Override
    public void onComplete() {
        endProcess();
    }


    public void handleRespone(HttpResult<String> reult) {
        // A throwable carried inside the result is handled like a stream error, and no JSON
        // parsing happens.
        Throwable throwable = reult.getThrowable();
        if (throwable != null) {
            onHandleError(throwable);
        } else {
            try {
                String response = reult.getResponse();
                LoggerDebug.i(TAG, "请求结果：" + response);
                JSONObject jsonObject = JSON.parseObject(response);
                // Unboxing the Integer throws if resultCode is missing, and the catch below then
                // reports it as code 1000.
                int resultCode = jsonObject.getInteger("resultCode");
                String resultMsg = jsonObject.getString("resultMsg");
                String url = "";
                if (null != reult && null != reult.getRequestRecord()) {
                    url = reult.getRequestRecord().getUrl();
                }
                if (0 == resultCode) {
                    onSuccess(response);
                } else {
                    // The interceptor sees the code, the raw body and the request URL; requestFail
                    // then receives the server's code and message whatever the interceptor
                    // returns.
                    int intercept = AppRequestInterceptManager.getInstance().onIntercept(resultCode, response, url);
                    if (intercept == 0) {
                        requestFail(resultCode, resultMsg);
                    } else {
                        requestFail(resultCode, resultMsg);
                    }
                }
            } catch (Exception e) {
                onHandleError(e);
            }
        }
    }


    public void onHandleError(Throwable throwable) {
        // Fallback text, used only when no context is available to load the localized string
        // resource.
        String error = "network error,try again!";
        if (null != mContext) {
            error = mContext.getResources().getString(R.string.net_work_error);
        }
        int code;
        // The listed exception types are siblings rather than subclasses of one another, so the
        // order of checks does not change the result; for example a SocketTimeoutException gives
        // 1001 and any unlisted type gives 1000.
        if (throwable instanceof SocketTimeoutException) {
            //超时异常
            code = 1001;
        } else if (throwable instanceof ConnectException) {
            //连接失败异常
            code = 1002;
        } else if (throwable instanceof UnknownHostException) {
            //域名无法解析
            code = 1003;
        } else if (throwable instanceof UnknownServiceException) {
            //请检查网络连接权限
            code = 1004;
        } else if (throwable instanceof SSLKeyException) {
            //SSL证书有问题
            code = 1007;
        } else if (throwable instanceof SSLHandshakeException) {
            //SSL证书握手问题
            code = 1008;
        } else if (throwable instanceof SSLProtocolException) {
            //SSL证书协议问题
            code = 1009;
        } else if (throwable instanceof NoRouteToHostException) {
            //路由问题
            code = 1005;
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            //SSL证书未校验
            code = 1006;
        } else {
            //未知异常
            code = 1000;
        }
        onError(code, error);
        LoggerDebug.i(TAG, "请求错误:" + code + ":" + throwable.getMessage());
    }


    public abstract void onSuccess(String response);

    public abstract void requestFail(int code, String error);

    protected abstract void onError(int code, String error);


    public void startProcess() {
        // Any earlier dialog is dismissed first, so at most one waiting dialog is tracked; dismiss
        // failures are ignored.
        if (null != dialog) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
            }
        }
        if (mContext == null) {
            return;
        }
        // Not cancelable, so it stays on screen until endProcess runs.
        dialog = new CommonDialog.Builder(mContext, R.style.dialog_waiting)
                .setContentView(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .show();
    }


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
