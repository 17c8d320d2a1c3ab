/*
 * Handles screenshot request responses as an RxJava observer with no waiting dialog, routing each
 * HttpResult to onSuccess, requestFail or onError. A zero resultCode passes only the resultInfo
 * field to onSuccess rather than the whole body. For a nonzero code the app-wide interceptor runs
 * first, and the subclass hears of the failure only when the interceptor returns nonzero, with
 * code and message read again through Gson into BaseRequestBean. Transport errors and parse
 * exceptions are mapped to local codes in onHandleError.
 */
package com.brivitor.deviceapi.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.android.baselibrary.bean.BaseRequestBean;
import com.android.baselibrary.utils.LoggUtils;
import com.google.gson.Gson;
import com.jalvinia.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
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
 * 截屏操作的相关响应数据统一处理
 */
public abstract class ScreenRequestResult extends DisposableObserver<HttpResult<String>> {
    private String TAG = "ScreenRequestResult";


    @Override
    public void onNext(HttpResult<String> stringHttpResult) {
        handleRespone(stringHttpResult);
    }

    @Override
    public void onError(Throwable e) {
        onHandleError(e);
    }

    @Override
    public void onComplete() {

    }


    public void handleRespone(HttpResult<String> reult) {
        Throwable throwable = reult.getThrowable();
        if (throwable != null) {
            onHandleError(throwable);
        } else {
            try {
                String response = reult.getResponse();
                LoggUtils.i(TAG, "截图1：" + response);
                JSONObject jsonObject = JSON.parseObject(response);
                int resultCode = jsonObject.getInteger("resultCode");
                // A missing resultInfo gives null to onSuccess, and a nested object arrives as its
                // JSON text.
                String data = jsonObject.getString("resultInfo");
                LoggUtils.i(TAG, "截图2：" + data);
                String url = "";
                if (null != reult && null != reult.getRequestRecord()) {
                    url = reult.getRequestRecord().getUrl();
                }
                if (0 == resultCode) {
                    LoggUtils.i(TAG, "截图3：" + data);
                    onSuccess(data);
                } else {
                    int intercept = AppRequestInterceptManager.getInstance().onIntercept(resultCode, response, url);
                    // When the interceptor returns 0, no subclass callback runs for this response.
                    if (intercept != 0) {
                        BaseRequestBean baseRequestBean = new Gson().fromJson(response, BaseRequestBean.class);
                        LoggUtils.i(TAG, "请求转换结果：" + baseRequestBean.toString());
                        requestFail(baseRequestBean.getResultCode(), baseRequestBean.getResultMsg());
                        // Code 402 also asks the global settings manager to query the service time
                        // settings, after the failure has been reported.
                        if (402 == resultCode) {
                            GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
                        }
                    }
                }
            } catch (Exception e) {
                onHandleError(e);
            }
        }
    }


    public Class<?> analysisClazzInfo(Object object) {
        // Returns the first type argument of the object's direct generic superclass; for a class
        // declared as extending Base<Foo> it gives Foo.class, and a superclass without type
        // arguments fails the cast.
        Type genericInterfaces = object.getClass().getGenericSuperclass();
        Type[] actualTypeArguments = ((ParameterizedType) genericInterfaces).getActualTypeArguments();
        LoggUtils.i("多少个泛型;" + actualTypeArguments.length);
        return ((Class<?>) actualTypeArguments[0]);
    }

    public void onHandleError(Throwable throwable) {
        // Unlike the device operation handler, the message is always this fixed English text,
        // because no context is held.
        String error = "network error,try again!";
        int code;
        // Same exception-to-code mapping as the device operation handler: for example an
        // SSLHandshakeException gives 1008 and an unlisted type gives 1000.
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
        LoggUtils.i(TAG, "请求错误:" + code + ":" + throwable.getMessage());
    }


    public abstract void onSuccess(String data);

    public abstract void requestFail(int code, String error);

    protected abstract void onError(int code, String error);

}
