/*
 * Observes an Rx request that yields a raw string wrapper, parses the JSON resultCode and
 * dispatches. Code 0 is deserialized with Gson into the class given at construction and passed to
 * onSuccess. Other codes go first to AppRequestInterceptManager and reach requestFail only when it
 * returns non-zero. Transport and parsing failures are mapped to numeric codes in onHandleError
 * and delivered through onError with a generic message. An optional non-cancelable waiting dialog
 * spans onStart to onComplete or onError.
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
 *
 * 回调返回错误码要进行拦截处理,调用 AppRequestInterceptManager.getInstance().onIntercept
 * 如果拦截器返回非0代表上层可以继续处理
 * 返回0 代表拦截器已进行全局处理，上层不需要处理以及回调
 */

public abstract class BaseCommonRequestResult<T> extends DisposableObserver<HttpResult<String>> {

    private String TAG = "Okhttp_logger";

    protected abstract void onError(int errorCode, String throwable);
    public abstract void onSuccess(T t);
    public abstract void requestFail(int resultCode, String resultMsg);

    /**
     * Gson target for successful responses. The cast to T is unchecked, so this must match the
     * subclass's type argument.
     */
    private Class<?> mClassType;
    private boolean mIsProcessl;
    private CommonDialog dialog;
    private Context mContext;
    private T mT;

    public BaseCommonRequestResult(Context context, Class<?> classType, boolean isprocess) {
        mContext = context;
        this.mClassType = classType;
        this.mIsProcessl = isprocess;
    }

    /**
     * Without a Context no dialog appears and error text falls back to the English default.
     */
    public BaseCommonRequestResult(Class<?> classType, boolean isprocess) {
        this.mClassType = classType;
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
        endProcess();
        onHandleError(e);
    }

    @Override
    public void onComplete() {
        endProcess();
    }


    public void handleRespone(HttpResult<String> result) {
        if (result.getThrowable() != null) {
            Throwable throwable = result.getThrowable();
            onHandleError(throwable);
        } else {
            String response = result.getResponse();
            LoggUtils.i(TAG,"请求结果："+response);
            int resultCode = 1000;
            try {
                JSONObject jsonAll = JSON.parseObject(response);
                // A missing resultCode makes the unboxing throw, and the outer catch reports it
                // through onHandleError as code 1000.
                resultCode = jsonAll.getInteger("resultCode");
                // Request url from the record, or empty when there is none; it is passed to the
                // interceptor.
                String baseUrl="";
                if(null!=result&&null!=result.getRequestRecord()){
                    baseUrl=result.getRequestRecord().getUrl();
                }
                if (resultCode == 0) {
                    Gson gson=new Gson();
                    try {
                        T t=(T) gson.fromJson(response, mClassType);
                        LoggUtils.i(TAG,"请求转换结果："+t.toString());
                        // Exceptions thrown inside a subclass's onSuccess are caught by the inner
                        // catch, so a failure there also reaches onError.
                        onSuccess(t);
                    }catch (Exception e){
                        onHandleError(e);
                    }
                } else {
                    // For example, an interceptor result of 0 for code 402 ends here with no
                    // callback and no refresh.
                    boolean isIntercept = AppRequestInterceptManager.getInstance().onIntercept(resultCode,response,baseUrl) != 0;
                    if (isIntercept) {
                        Gson gson=new Gson();
                        // The code and message given to requestFail come from the response's own
                        // resultCode and resultMsg fields.
                        BaseRequestBean baseRequestBean = gson.fromJson(response, BaseRequestBean.class);
                        LoggUtils.i(TAG,"请求转换结果："+baseRequestBean.toString());
                        requestFail(baseRequestBean.getResultCode(), baseRequestBean.getResultMsg());
                        // The 402 refresh runs after requestFail, and only when the interceptor
                        // left the failure to this class.
                        if(402 == (int) resultCode){
                            //套餐过期，刷新一下用户套餐
                            GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
                        }
                    }
                }
            } catch (Exception e) {
                onHandleError(e);
            }
        }
    }

    /**
     * The numeric code tells failures apart, while the message is the same generic network-error
     * text for all of them.
     */
    public void onHandleError(Throwable e) {
        String message = "network error,try again!";
        if(null==mContext){
            message = "network error,try again!";
        }else{
            message = mContext.getResources().getString(R.string.net_work_error);
        }
        int errorCode = 1000;
        // The tested types do not extend one another, so the order of the tests does not matter.
        // For example, a ConnectException gives 1002 and a JSON parse error gives 1000.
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
        // A dismiss that throws is ignored, and a new dialog is created either way.
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            }catch (Exception e){

            }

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
        // The reference is cleared after dismissing, so later calls do nothing.
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
            }
        }
    }
}
