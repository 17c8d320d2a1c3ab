/*
 * Observer for login-type requests. It optionally shows a non-cancelable wait dialog from onStart
 * until onComplete or onError. Each response is parsed for resultCode, resultMsg and resultInfo
 * and routed to one of four abstract callbacks. Code 0 converts resultInfo with Gson into
 * mClassType and calls onSuccess. Other codes go first to AppRequestInterceptManager; unless it
 * returns 0, they reach onUserRegisterRequestFail for a first third-party login, or requestFail
 * otherwise. Transport, parse and conversion errors become onError with a local code between 1000
 * and 1009. Code 402 also makes GlobalSettingConfigManager query the service time again.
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
 * 用户登录请求返回结果的回调方法
 */
public abstract class UserLoginCommonRequestResult<T extends BaseRequestBean<T>> extends DisposableObserver<HttpResult<String>> {
    /**
     * Optional; without it no dialog is shown, and onHandleError falls back to an English message.
     */
    private Context mContext;
    /**
     * 加载框
     */
    private CommonDialog dialog;

    private boolean mIsProcessl;
    /**
     * Set only by the (Context, T) constructor and read only by parasClass.
     */
    private T mT;
    /**
     * The class Gson converts resultInfo into on success; the (Context, T) constructor leaves it
     * null.
     */
    private Class<?> mClassType;

    /**
     * Holds the request URL once a response is parsed; queryReaonServer checks it for
     * "thirdLogin.json".
     */
    private String mUrl = "CommonRequestResult";

    private static final String TAG = "Okhttp_logger";


    /**
     * Leaves mIsProcessl false, so no dialog is shown for requests built with this constructor.
     */
    public UserLoginCommonRequestResult(Context mContext, T bean) {
        this.mContext = mContext;
        mT = bean;
    }

    public UserLoginCommonRequestResult(Context mContext, Class<?> clazzType, boolean isShowProcess) {
        this.mContext = mContext;
        mClassType = clazzType;
        mIsProcessl = isShowProcess;
    }

    public UserLoginCommonRequestResult( Class<?> clazzType, boolean isShowProcess) {
        mClassType = clazzType;
        mIsProcessl = isShowProcess;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Needs both the flag and a Context, so the constructor without Context never shows a
        // dialog. onComplete or onError closes it.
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
        // The dialog closes before the error callback runs. onError is a terminal event, so
        // onComplete does not also run.
        endProcess();
        onHandleError(e);
    }

    @Override
    public void onComplete() {
        // Only closes the dialog; results are delivered from onNext.
        endProcess();
    }

    /**
     * 解析result的内容
     */
    public void handleRespone(HttpResult<String> value) {

        // An error carried inside the HttpResult skips parsing and goes through onHandleError,
        // while the dialog stays up until onComplete.
        Throwable error = value.getThrowable();
        if (error != null) {
            onHandleError(error);
        } else {
            String response = value.getResponse();
            LoggUtils.i(TAG, response);
            try {
                JSONObject o = JSON.parseObject(response);
                // These field names differ from BigDataRequestResult, which reads "code" and
                // "msg". A missing resultCode unboxes null and ends in the outer catch.
                int resultCode = o.getInteger("resultCode");
                String resultMsg = o.getString("resultMsg");
                // Read as text so that Gson can parse it into mClassType below.
                String result = o.getString("resultInfo");

                // Cleared before the lookup so that the initial placeholder never reaches the
                // interceptor or the thirdLogin.json check.
                mUrl = "";
                if (value != null && value.getRequestRecord() != null) {
                    mUrl = value.getRequestRecord().getUrl();
                }

                if (resultCode == 0) {//成功的返回结果
                    Gson gson = new Gson();
                    try {
                        // If resultInfo is absent, Gson returns null for the null string and
                        // setResultCode throws. That case, a JSON shape that does not match, and
                        // an exception thrown from onSuccess itself all land in the catch and
                        // become onError with code 1000.
                        T mResult = (T) gson.fromJson(result, mClassType);
                        mResult.setResultCode(resultCode);
                        mResult.setResultMsg(resultMsg);
                        LoggUtils.i(TAG, "转换数据后:" + mResult.toString());
                        onSuccess(mResult);
                    } catch (Exception e) {
                        LoggUtils.d(TAG, "错误：" + e);
                        //转换成ResponeBean时出错，进行统一的错误处理
                        onHandleError(e);
                    }
                } else {
                    // A return of 0 means the interceptor took the response: neither failure
                    // callback runs, and the 402 step below is skipped too.
                    int intercept = AppRequestInterceptManager.getInstance().onIntercept(resultCode, response, mUrl);
                    if (intercept == 0) {
                        LoggUtils.e("onintercept request");
                        return;
                    }
                    //请求结果解析
                    queryReaonServer(resultCode,resultMsg,response,result);
                }
                // Runs after the failure callback for this code, and not at all when the
                // interceptor returned 0.
                if (402 == resultCode) {
                    //服务异常，同步服务时间
                    GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
                }
            } catch (Exception e) {
                // Catches parse failures of the outer body and exceptions thrown from the failure
                // callbacks, reporting them through onError with 1000 or a mapped code.
                onHandleError(e);
            }
        }

    }

    /**
     * Only a thirdLogin.json request whose resultInfo holds isFirstLogin equal to "1" reaches
     * onUserRegisterRequestFail, with the outer resultCode and resultMsg. Every other failure
     * re-parses the whole response into BaseRequestBean and passes its code and message to
     * requestFail. The returned "" is ignored by handleRespone.
     */
    private String queryReaonServer(int resultCode,String resultMsg,String response,String result){
        if(mUrl.contains("thirdLogin.json")){
            try {
                // For example, resultInfo {"isFirstLogin":"1"} selects the register callback,
                // while {"isFirstLogin":"0"}, a missing key or a null parse falls back to
                // requestFail.
                JSONObject oo = JSON.parseObject(result);
                // If resultInfo parses to null, it is handled as a plain failure.
                if(oo!=null){
                    boolean isFirstLogin = oo.containsKey("isFirstLogin");
                    if(isFirstLogin){
                        String loginFlag = oo.getString("isFirstLogin");
                        if("1".equals(loginFlag)){
                            onUserRegisterRequestFail(resultCode,resultMsg);
                        }else{
                            Gson gson = new Gson();
                            BaseRequestBean resultFail = gson.fromJson(response, BaseRequestBean.class);
                            LoggUtils.i(TAG, "请求转换结果：" + resultFail.toString());
                            requestFail(resultFail.getResultCode(), resultFail.getResultMsg());
                        }
                    }else{
                        Gson gson = new Gson();
                        BaseRequestBean resultFail = gson.fromJson(response, BaseRequestBean.class);
                        LoggUtils.i(TAG, "请求转换结果：" + resultFail.toString());
                        requestFail(resultFail.getResultCode(), resultFail.getResultMsg());
                    }

                }else{
                    Gson gson = new Gson();
                    BaseRequestBean resultFail = gson.fromJson(response, BaseRequestBean.class);
                    LoggUtils.i(TAG, "请求转换结果：" + resultFail.toString());
                    requestFail(resultFail.getResultCode(), resultFail.getResultMsg());
                }
            } catch (Throwable t) {
                //resultInfo解析失败时，按普通失败结果处理
                Gson gson = new Gson();
                // A Gson failure here is not caught locally; it propagates to handleRespone's
                // catch and becomes onError.
                BaseRequestBean resultFail = gson.fromJson(response, BaseRequestBean.class);
                LoggUtils.i(TAG, "请求转换结果：" + resultFail.toString());
                requestFail(resultFail.getResultCode(), resultFail.getResultMsg());
            }
        }else{//返回失败结果
            Gson gson = new Gson();
            BaseRequestBean resultFail = gson.fromJson(response, BaseRequestBean.class);
            LoggUtils.i(TAG, "请求转换结果：" + resultFail.toString());
            requestFail(resultFail.getResultCode(), resultFail.getResultMsg());
        }
        return "";
    }

    /**
     * 根据Type获得的%T的class类型
     *
     * @param object
     * @return
     */
    public Class<?> analysisClazzInfo(Object object) {
        // Works only when the object's class directly extends a parameterized type. For example,
        // an anonymous subclass declared with <X> returns X.class; otherwise the cast to
        // ParameterizedType throws, as does the cast to Class when the first argument is itself
        // generic.
        Type genType = object.getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        LoggUtils.i("多少个泛型;" + params.length);
        return (Class<?>) params[0];
    }

    /**
     * Uses the same mapping as BigDataRequestResult.onHandleError, but the result goes to the
     * abstract onError(int, String) and is not logged.
     */
    public void onHandleError(Throwable e) {
        String errorMsg = null;
        int errorCode = 1000;
        if (mContext == null) {
            errorMsg = "network error,try again!";
        } else {
            errorMsg = mContext.getResources().getString(R.string.net_work_error);
        }
        if (e instanceof SocketTimeoutException) {//请求超时
            errorCode = 1001;
        } else if (e instanceof ConnectException) {//网络连接异常
            errorCode = 1002;
        } else if (e instanceof UnknownHostException) {//域名无法被解析
            errorCode = 1003;
        } else if (e instanceof UnknownServiceException) {//未知服务异常
            errorCode = 1004;
        } else if (e instanceof SSLKeyException) { //ssl异常
            errorCode = 1007;
        } else if (e instanceof SSLHandshakeException) { //ssl握手异常
            errorCode = 1008;
        } else if (e instanceof SSLProtocolException) { //ssl异常
            errorCode = 1009;
        } else if (e instanceof NoRouteToHostException) { //无法路由到主机
            errorCode = 1005;
        } else if (e instanceof SSLPeerUnverifiedException) { //ssl异常
            errorCode = 1006;
        }
        onError(errorCode, errorMsg);
    }

    /**
     * 分析类中泛型的实际类型
     *
     * @param bean
     */
    public Class<T> parasClass(T bean) {

        // The declared type variables are only logged; the lookup below uses the bean's class, not
        // this observer's.
        TypeVariable<?>[] types = getClass().getTypeParameters();
        for (int i = 0; i < types.length; i++) {
            //解析泛型:%T
            LoggUtils.i(TAG, "type解析泛型:" + types[i].getName());
        }
        Class<T> clazz = (Class<T>) bean.getClass();

        Type type = clazz.getGenericSuperclass();//得到泛型父类
        LoggUtils.i(TAG, "开始解析泛型:" + clazz.getName());
        //type只能是ParameterizedType直接子类，否则下面的处理方法解析不出正确的内容
        //比如   static class A<T> ;
        //static class B extends A<Student> ;
        //static class C extends B{ };
        //则传人 A<Student>  或者  B   只能被解析
        if (type instanceof ParameterizedType) {//如果type是泛型参数的类型
            ParameterizedType pType = (ParameterizedType) type;
            LoggUtils.i(TAG, "析泛型:" + pType.toString());
            //getActualTypeArguments 获取泛型中的实际参数
            //getRawType 获取泛型类型
            Type[] actualTypeArguments = pType.getActualTypeArguments();
            int len = actualTypeArguments.length;//解析泛型的个数
            for (int i = 0; i < len; i++) {//遍历解析的泛型
                Class<T> entityClass = (Class<T>) actualTypeArguments[i];
                LoggUtils.i(TAG, "填充的类型：" + entityClass.getName());
                // Needs mT from the (Context, T) constructor. A match occurs when the bean's class
                // names itself as its parent's type argument. For example, for class B extends
                // BaseRequestBean<B> with mT a B, the argument B equals mT's class and B.class is
                // returned. A non-generic parent, or no match, returns null.
                if (entityClass.getName().equals(mT.getClass().getName())) {
                    LoggUtils.i(TAG, "返回的类型：" + entityClass.getName());
                    return entityClass;
                }
            }
        }
        return null;
    }

    /**
     * 显示加载框
     */
    public void startProcess() {
        // Closes any dialog still open, so repeated calls leave only one on screen.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        if (mContext == null) {
            return;
        }
        // Not cancelable, so only endProcess removes it.
        dialog = new CommonDialog.Builder(mContext , R.style.dialog_waiting)
                .setContentView(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .show();
    }

    /**
     * 结束加载框
     */
    public void endProcess() {
        // If dismiss throws, the error is logged and the field keeps the old dialog, so a later
        // startProcess or endProcess tries to dismiss it again.
        if (null != dialog) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                LoggUtils.e(e.toString());
            }
        }
    }

    /**
     * 请求结果-成功
     */
    public abstract void onSuccess(T data) throws NoSuchMethodException;

    /**
     * 请求结果-错误
     *
     * @param errorCode
     * @param errorMsg
     */
    protected abstract void onError(int errorCode, String errorMsg);

    /**
     * 请求结果-失败
     *
     * @param errorCode
     * @param errorMsg
     */
    public abstract void requestFail(int errorCode, String errorMsg);
    /**
     * 用户注册操作
     *
     * @param errorCode
     * @param errorMsg
     */
    public abstract void onUserRegisterRequestFail(int errorCode, String errorMsg);
}
