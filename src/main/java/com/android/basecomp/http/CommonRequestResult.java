/*
 * Receives one HttpResult with a JSON body from an RxJava stream and routes it to onSuccess,
 * requestFail or onError(int, String). When asked, it shows a blocking progress dialog from
 * subscription until the stream completes or fails. On code 0 the bean is built from the payload
 * field and stamped with the envelope's code and message. Other codes are first offered to
 * AppRequestInterceptManager together with the request URL. Transport errors, parse failures and
 * exceptions from the callbacks all go through onHandleError, and the two reflection helpers,
 * analysisClazzInfo and parasClass, are not used by handleRespone.
 */
package com.android.basecomp.http;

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

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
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
 * Unlike CommandRequestResult, success parses only the "resultInfo" field and copies resultCode
 * and resultMsg onto the bean. A non-zero code reaches requestFail only when
 * AppRequestInterceptManager.onIntercept does not intercept it (returns non-zero); otherwise no
 * callback runs.
 */
public abstract class CommonRequestResult<T extends BaseRequestBean<T>> extends DisposableObserver<HttpResult<String>> {

    private String TAG = "Okhttp_logger";
    private Context mContext;
    private Class<?> mClassType;
    private CommonDialog dialog;
    /**
     * When true and a context exists, onStart shows the progress dialog.
     */
    private boolean mIsProcessl;
    private T mT;

    /**
     * Only this constructor sets mT, which parasClass needs. mClassType is taken from t's class
     * and no dialog is shown.
     */
    public CommonRequestResult(Context context, T t) {
        this.mContext = context;
        this.mT = t;
        this.mClassType = t.getClass();
    }

    public CommonRequestResult(Context context, Class<?> mClassType, boolean mIsProcessl) {
        this.mContext = context;
        this.mClassType = mClassType;
        this.mIsProcessl = mIsProcessl;
    }

    /**
     * Without a context, onStart shows no dialog and error messages use the English fallback.
     */
    public CommonRequestResult(Class<?> mClassType, boolean mIsProcessl) {
        this.mClassType = mClassType;
        this.mIsProcessl = mIsProcessl;
    }


    @Override
    protected void onStart() {
        super.onStart();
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

    public void handleRespone(final HttpResult<String> value) {
        Throwable throwable = value.getThrowable();
        if (throwable != null) {
            // A throwable inside the result is mapped like a stream error, but the dialog stays
            // open until onComplete.
            onHandleError(throwable);
        } else {
            final String result = value.getResponse();
            LoggUtils.i(TAG, "请求结果1：" + value.getRequestRecord().getUrl());
            LoggUtils.i(TAG, "请求结果2：" + result);
            String mUrl = "";
            try {
                JSONObject mJSONObject = JSON.parseObject(result);
                // A missing resultCode unboxes null and throws NullPointerException, which the
                // outer catch reports as error type 1000.
                int resultCode = mJSONObject.getInteger("resultCode");
                String resultMsg = mJSONObject.getString("resultMsg");
                // fastjson returns a nested object in resultInfo as its JSON text, so Gson can
                // parse it as a string; a missing field gives null.
                String resultInfo = mJSONObject.getString("resultInfo");
                if (value != null && value.getRequestRecord() != null) {
                    mUrl = value.getRequestRecord().getUrl();
                }
                if (resultCode == 0) {
                    Gson gson = new Gson();
                    try {
                        // Gson returns null for a null resultInfo, and the setter call after it
                        // then throws NullPointerException. The inner catch reports that as error
                        // type 1000. A mClassType that is not a BaseRequestBean fails the cast the
                        // same way, as does any exception thrown by onSuccess.
                        T object = (T) gson.fromJson(resultInfo, mClassType);
                        ((BaseRequestBean) object).setResultCode(resultCode);
                        ((BaseRequestBean) object).setResultMsg(resultMsg);
                        LoggUtils.i(TAG, "转换数据后:" + object.toString());
                        onSuccess(object);
                    } catch (Exception e) {
                        onHandleError(e);
                    }
                } else if (AppRequestInterceptManager.getInstance().onIntercept(resultCode, result, mUrl) != 0) {
                    Gson gson = new Gson();
                    // The whole body is parsed again as a BaseRequestBean to read the code and
                    // message for requestFail.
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

    /**
     * Returns the first type argument of obj's direct superclass. For an anonymous new
     * CommonRequestResult<Foo>(...){} it gives Foo.class. A superclass without type arguments, or
     * an argument that is not a plain class, throws ClassCastException.
     */
    public Class<?> analysisClazzInfo(Object obj) {
        Type type = obj.getClass().getGenericSuperclass();
        ParameterizedType p = (ParameterizedType) type;
        Type[] typeArguments = p.getActualTypeArguments();
        LoggUtils.i("多少个泛型;" + typeArguments.length);
        return (Class) typeArguments[0];
    }

    public void onHandleError(Throwable throwable) {
        // Every error type shares one message: the localized net_work_error string, or the English
        // fallback without a context.
        String msg = mContext == null ? "network error,try again!" : mContext.getResources().getString(R.string.net_work_error);
        int errorType;

        // None of these exception classes extends another, so check order never changes the
        // result; any other throwable becomes 1000.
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

    /**
     * Looks for mT's own class among the type arguments of t's generic superclass. For Foo extends
     * BaseRequestBean<Foo>, with t and mT both Foo, the argument Foo matches by name and Foo.class
     * is returned. It returns null when t's superclass is not parameterized or no argument
     * matches.
     */
    public Class<T> parasClass(T t) {
        // These type parameters are only logged and play no part in the returned class.
        TypeVariable<?>[] typeVariables = getClass().getTypeParameters();
        for (TypeVariable<?> typeVar : typeVariables) {
            LoggUtils.i(TAG, "type解析泛型:" + typeVar.getName());
        }

        Class<?> cls = t.getClass();
        Type type = cls.getGenericSuperclass();
        LoggUtils.i(TAG, "开始解析泛型:" + cls.getName());
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            LoggUtils.i(TAG, "析泛型:" + parameterizedType.toString());
            Type[] arguments = parameterizedType.getActualTypeArguments();
            for (Type temp : arguments) {
                // Each argument is cast to Class, so a generic argument such as List<String>
                // throws ClassCastException.
                Class<T> tempCls = (Class<T>) temp;
                LoggUtils.i(TAG, "填充的类型：" + tempCls.getName());
                if (tempCls.getName().equals(mT.getClass().getName())) {
                    LoggUtils.i(TAG, "返回的类型：" + tempCls.getName());
                    return tempCls;
                }
            }

        }
        return null;
    }

    public void startProcess() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // This check comes after the old dialog is dismissed, so a call without a context still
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

    public void endProcess() {
        if (dialog != null) {
            // A failing dismiss is ignored, and the field keeps its reference.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
            }
        }
    }
}
