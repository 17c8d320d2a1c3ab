/*
 * Handles an HttpResult carrying a raw JSON body, as an RxJava observer, for replies that carry no
 * resultInfo payload. A resultCode of 0 has the whole body read by Gson into HttpMsgBean and
 * passed to onSuccess. Other codes go to the shared intercept manager and, unless it swallows
 * them, to requestFail with the fastjson-read code and message. Exceptions are mapped to numeric
 * codes for onError. Unlike the list and string observers, the optional progress dialog closes as
 * soon as a value arrives, before any callback runs.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.basecomp.bean.HttpMsgBean;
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
 * http 结果回调, 返回不带resultInfo字段的结果
 */
public abstract class HttpMsgRequestResult extends DisposableObserver<HttpResult<String>> {


    /** 上下文 */
    private Context mContext;
    /** 是否有进度 */
    private boolean mIsProcessl;
    /** tag */
    private String TAG ="Okhttp_logger_HttpStringRequestResult";
    /** dialog */
    private CommonDialog dialog;

    /**
     * A null context disables the dialog and makes onHandleError use its built-in English text.
     */
    public HttpMsgRequestResult(Context context, boolean isProcess) {
        this.mContext = context;
        this.mIsProcessl = isProcess;
    }

    public HttpMsgRequestResult(boolean isProcess) {
        this.mIsProcessl = isProcess;
    }


    /***
     * 错误
     * @param code
     * @param errorMsg
     */
    protected abstract void onError(int code, String errorMsg);

    /**
     * 成功
     *
     * @param httpMsgBean
     */
    public abstract void onSuccess(HttpMsgBean httpMsgBean);

    public abstract void requestFail(int resultCode, String resultMsg);

    @Override
    protected void onStart() {
        super.onStart();
        if (mIsProcessl && mContext != null) {
            startProcess();
        }
    }

    @Override
    public void onNext(HttpResult<String> value) {
        // Closing the dialog before handleRespone means onSuccess, requestFail and onError(int,
        // String) all run with the dialog already gone.
        endProcess();
        handleRespone(value);
    }

    @Override
    public void onError(Throwable throwable) {
        LoggUtils.i(TAG,"请求发生错误："+throwable.getMessage());
        // Here the error is reported before the dialog closes, the reverse of the onNext order.
        onHandleError(throwable);
        endProcess();
    }

    @Override
    public void onComplete() {
        endProcess();

    }

    public void handleRespone(HttpResult<String> response){
        Throwable throwable = response.getThrowable();
        if(throwable!=null){//接口出错
            onHandleError(throwable);
            return;
        }
        String jsonData = response.getResponse();
        LoggUtils.i(TAG,"请求结果："+jsonData);
        //转换Json数据
        try{
            JSONObject objDataInfo = JSON.parseObject(jsonData);
            // A missing resultCode makes the Integer unboxing throw; the outer catch turns that,
            // and unparsable text, into code 1000 via onHandleError.
            int resultCode = objDataInfo.getInteger("resultCode");
            String resultMsg = objDataInfo.getString("resultMsg");
            String resultInfo = objDataInfo.getString("resultInfo");
            //获取拦截路径
            String responseUrl = "";
            if(response!=null&&response.getRequestRecord()!=null){
                responseUrl = response.getRequestRecord().getUrl();
            }
            if( resultCode==0){  //判断是否请求成功
                Gson gson=new Gson();
                try {
                    // The full body, not resultInfo, is mapped onto HttpMsgBean. The code and
                    // message are then overwritten with the fastjson values, so those win over
                    // whatever Gson read for the same fields.
                    HttpMsgBean msgBean= gson.fromJson(jsonData,HttpMsgBean.class);
                    msgBean.setResultCode(resultCode);
                    msgBean.setResultMsg(resultMsg);
                    LoggUtils.i(TAG,"转换数据后:"+msgBean.toString());
                    // An exception from the subclass's onSuccess is caught here too and reported
                    // as an error.
                    onSuccess(msgBean);

                } catch (Exception e) {
                    onHandleError(e);
                }
            }else {
                // Zero from the interceptor means the code was handled, so requestFail and the 402
                // query are skipped.
                int interceptCode = AppRequestInterceptManager.getInstance().onIntercept(resultCode, jsonData, responseUrl);
                if(interceptCode == 0){//拦截
                    return;
                }
                LoggUtils.i(TAG,"没有拦截，执行requestFail");

                // Passes the values fastjson read directly, with no second Gson pass over the
                // body.
                requestFail(resultCode, resultMsg);
                // Runs only for 402, and only after requestFail has returned.
                if(402 == resultCode){
                    GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
                }

            }

        }catch(Exception e){
            onHandleError(e);
        }
    }


    public void onHandleError(Throwable throwable) {
        String errorMsg = "network error,try again!";
        if (mContext != null) {
            errorMsg = mContext.getResources().getString(R.string.net_work_error);
        }
        // Unlisted throwables keep 1000; e.g. SSLHandshakeException gives 1008. The message does
        // not vary with the code.
        int code = 1000;
        //判断异常类型
        if (throwable instanceof SocketTimeoutException) {
            code = 1001;
        } else if (throwable instanceof ConnectException) {
            code = 1002;
        } else if (throwable instanceof UnknownHostException) {
            code = 1003;
        } else if (throwable instanceof UnknownServiceException) {
            code = 1004;
        } else if (throwable instanceof SSLKeyException) {
            code = 1007;
        } else if (throwable instanceof SSLHandshakeException) {
            code = 1008;
        } else if (throwable instanceof SSLProtocolException) {
            code = 1009;
        } else if (throwable instanceof NoRouteToHostException) {
            code = 1005;
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            code = 1006;
        }
        onError(code, errorMsg);

        LoggUtils.i(TAG,"请求错误:" + code + ":" + throwable.getMessage());
    }


    /**
     * 开始显示进度
     */
    public void startProcess() {
        // Any earlier dialog is dismissed first, so only the newest one is kept.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mContext == null) {
            return;
        }
        dialog = new CommonDialog.Builder(mContext, R.style.dialog_waiting)
                .setContentView(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false).setGravity(Gravity.CENTER).show();
    }

    /**
     * 结束显示进度
     */
    public void endProcess() {

        if (dialog != null) {
            // A failing dismiss is logged and the reference kept, so a later endProcess retries
            // it.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
                LoggUtils.i(TAG,"dialog取消错误："+e);
            }

        }
    }
}
