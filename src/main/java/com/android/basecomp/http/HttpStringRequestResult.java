/*
 * Handles an HttpResult carrying a raw JSON body, as an RxJava observer, and passes a successful
 * reply's resultInfo on as a plain string. A resultCode of 0 fills an HttpStringBean with the
 * fastjson-read code, message and resultInfo for onSuccess. Other codes go to the shared intercept
 * manager and, unless it swallows them, through a Gson reparse into BaseRequestBean to
 * requestFail. Exceptions are mapped to numeric codes for onError. The optional progress dialog
 * opened in onStart stays up until onError or onComplete.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.basecomp.bean.HttpStringBean;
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
 * http 结果回调
 */
public abstract class HttpStringRequestResult extends DisposableObserver<HttpResult<String>> {


    /** 上下文 */
    private Context mContext;
    /** 是否有进度 */
    private boolean mIsProcessl;
    /** tag */
    private String TAG ="Okhttp_logger_HttpStringRequestResult";
    /** dialog */
    private CommonDialog dialog;




    /**
     * The context supplies both the progress dialog and the localized error text; the
     * single-argument form has neither.
     */
    public HttpStringRequestResult(Context context, boolean isProcess) {
        this.mContext = context;
        this.mIsProcessl = isProcess;
    }

    public HttpStringRequestResult(boolean isProcess) {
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
     * @param stringBean
     */
    public abstract void onSuccess(HttpStringBean stringBean);

    public abstract void requestFail(int resultCode, String resultMsg);

    @Override
    protected void onStart() {
        super.onStart();
        // The flag alone is not enough, because the dialog is built from mContext.
        if (mIsProcessl && mContext != null) {
            startProcess();
        }
    }

    @Override
    public void onNext(HttpResult<String> value) {
        // The dialog is left open here and closed afterwards by onComplete or onError.
        handleRespone(value);
    }

    @Override
    public void onError(Throwable throwable) {
        // The dialog is closed before the error is mapped, so it is gone when onError(int, String)
        // runs.
        endProcess();
        onHandleError(throwable);
    }

    @Override
    public void onComplete() {
        endProcess();
    }

    /**
     * A body that cannot be parsed or lacks resultCode reaches onHandleError, but a Gson failure
     * in the reparse throws out of onNext instead of reaching onHandleError.
     */
    public void handleRespone(HttpResult<String> response){
        Throwable throwable = response.getThrowable();
        if(throwable!=null){//接口出错
            // A throwable carried inside the result is reported without closing the dialog, which
            // waits for the terminal event.
            onHandleError(throwable);
            return;
        }
        String jsonData = response.getResponse();
        LoggUtils.i(TAG,"请求结果："+jsonData);
        //转换Json数据
        JSONObject objDataInfo;
        int resultCode;
        try {
            objDataInfo = JSON.parseObject(jsonData);
            // Unboxing a missing resultCode throws and is reported here like unparsable text, as
            // code 1000.
            resultCode = objDataInfo.getInteger("resultCode");
        } catch (Exception e) {
            onHandleError(e);
            return;
        }
        // resultMsg and resultInfo come back null when absent, since getString does not throw for
        // a missing key.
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



                HttpStringBean mod = new HttpStringBean();
                mod.setResultCode(resultCode);
                mod.setResultMsg(resultMsg);
                // resultInfo is handed over as text for the subclass to parse itself, and an
                // absent field gives null.
                mod.setResultInfo(resultInfo);

                LoggUtils.i(TAG,"转换数据后:"+mod.toString());
                // Exceptions thrown by the subclass's onSuccess land in the catch below and are
                // reported through onHandleError.
                onSuccess(mod);

            } catch (Exception e) {
                onHandleError(e);
            }
        }else {
            // Zero means the interceptor handled the code, so requestFail and the 402 query are
            // skipped.
            int interceptCode = AppRequestInterceptManager.getInstance().onIntercept(resultCode, jsonData, responseUrl);
            if(interceptCode == 0){//拦截
                return;
            }
            Gson gson=new Gson();
            // requestFail gets the code and message as Gson maps them onto BaseRequestBean, not
            // the fastjson values read above.
            BaseRequestBean baseRequestBean = gson.fromJson(jsonData, BaseRequestBean.class);
            LoggUtils.i(TAG,"请求转换结果："+baseRequestBean.toString());
            requestFail(baseRequestBean.getResultCode(), baseRequestBean.getResultMsg());

            // The 402 follow-up runs only after requestFail returns.
            if(402 == resultCode){
                GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
            }

        }
    }


    public void onHandleError(Throwable throwable) {
        String errorMsg = "network error,try again!";
        if (mContext != null) {
            errorMsg = mContext.getResources().getString(R.string.net_work_error);
        }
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
        // Unlike the sibling observers, the log comes before onError and prints the whole
        // throwable. E.g. ConnectException yields code 1002, with the same message as every other
        // code.
        LoggUtils.i(TAG,"请求错误:" + code + ":" + throwable.toString());
        onError(code, errorMsg);

    }


    /**
     * 开始显示进度
     */
    public void startProcess() {
        // Dismissing the old dialog first keeps only the newest one referenced.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mContext == null) {
            return;
        }
        // The dialog is not cancellable, so only endProcess or another startProcess removes it.
        dialog = new CommonDialog.Builder(mContext, R.style.dialog_waiting)
                .setContentView(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false).setGravity(Gravity.CENTER).show();
    }

    /**
     * 结束显示进度
     */
    public void endProcess() {

        if (dialog != null) {
            try {
                // If dismiss throws, the exception is dropped and the field keeps its reference
                // for a later attempt.
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {

            }

        }
    }
}
