/*
 * Receives an HttpResult carrying a raw JSON body, as an RxJava observer, and turns it into typed
 * callbacks. A resultCode of 0 has its resultInfo array parsed by Gson into T[] and delivered as a
 * list through onSuccess. Other codes go to the shared intercept manager and, unless it swallows
 * them, to requestFail. Transport and parse exceptions are mapped to numeric codes for onError. An
 * optional blocking progress dialog opens in onStart and closes on onError or onComplete, so it
 * stays up while onSuccess or requestFail run. The element type comes from mClassType, which a
 * constructor must set before a successful response arrives.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.basecomp.bean.HttpListRequestBean;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.android.baselibrary.bean.BaseBean;
import com.android.baselibrary.bean.BaseRequestBean;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import com.google.gson.Gson;
import com.jalvinia.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Arrays;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

/**
 * http 结果回调
 */
public abstract class HttpListRequestResult<T extends BaseBean> extends DisposableObserver<HttpResult<String>> {


    /** 是否有进度 */
    private boolean mIsProcessl;
    /** tag */
    private String TAG ="Okhttp_logger";
    /** dialog */
    private CommonDialog dialog;
    /** mT */
    private T mT;
    /** 上下文 */
    private Context mContext;
    /** 类 */
    private Class<T[]> mClassType;

    /**
     * Derives the array class from a sample instance, so a t of runtime class Foo gives mClassType
     * Foo[].class. A null t leaves mClassType null. This form never turns on the progress dialog,
     * because mIsProcessl stays false.
     */
    public HttpListRequestResult(Context context,T t) {
        mContext = context;
        mT = t;//用于解析类型
        if (t != null) {
            // An empty array of t's runtime class is built only to get its Class object, so a
            // subclass instance yields the subclass array type.
            mClassType = (Class<T[]>) Array.newInstance(t.getClass(), 0).getClass();
        }
    }

    public HttpListRequestResult(Context context, Class<T[]>tClass, boolean isProcess) {
        mContext = context;
        mClassType = tClass;
        mIsProcessl = isProcess;
    }

    /**
     * Without a context the dialog cannot be shown even when isProcess is true, and error messages
     * fall back to the built-in English text.
     */
    public HttpListRequestResult(Class<T[]>cls, boolean isProcess) {
        mClassType = cls;
        mIsProcessl = isProcess;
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
     * @param objectBean
     */
    public abstract void onSuccess(HttpListRequestBean objectBean);

    public abstract void requestFail(int resultCode, String resultMsg);

    @Override
    protected void onStart() {
        super.onStart();
        // Both conditions are needed: the dialog is built from mContext, so the flag without a
        // context shows nothing.
        if (mIsProcessl && mContext != null) {
            startProcess();
        }
    }

    @Override
    public void onNext(HttpResult<String> value) {
        // The dialog is not closed here; it stays until onComplete or onError, so it covers the
        // callbacks run from handleRespone.
        handleRespone(value);
    }

    @Override
    public void onError(Throwable throwable) {
        // Closing first means the dialog is already gone when onError(int, String) reaches the
        // subclass.
        endProcess();
        onHandleError(throwable);
    }

    @Override
    public void onComplete() {
        endProcess();
    }

    public void handleRespone(HttpResult<String> response){
        // An HttpResult may carry its own throwable instead of a body; that case is mapped the
        // same way as an Rx error but returns without touching the dialog.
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
            // A body without resultCode makes the Integer unboxing throw, and the outer catch
            // sends that to onHandleError as code 1000, as it does for text fastjson cannot parse.
            int resultCode = objDataInfo.getInteger("resultCode");
            String resultMsg = objDataInfo.getString("resultMsg");
            String resultInfo = objDataInfo.getString("resultInfo");
            //获取拦截路径
            String responseUrl = "";
            // responseUrl stays empty when no request record is attached, and is passed only to
            // the interceptor.
            if(response!=null&&response.getRequestRecord()!=null){
                responseUrl = response.getRequestRecord().getUrl();
            }
            if( resultCode==0){  //判断是否请求成功
                Gson gson=new Gson();
                try {
                    T[] t;
                    // resultInfo must hold a JSON array, and each element is read into the element
                    // type of mClassType; with Foo[].class, a two-object array gives a two-element
                    // Foo array.
                    t = gson.fromJson(resultInfo, mClassType);
                    HttpListRequestBean<T> mod = new HttpListRequestBean();
                    mod.setResultCode(resultCode);
                    mod.setResultMsg(resultMsg);
                    mod.setResultInfo(Arrays.asList(t));
                    // onSuccess runs inside this try, so an exception thrown by the subclass
                    // callback is also reported through onHandleError, as code 1000 unless it is
                    // one of the mapped network types.
                    onSuccess(mod);
                } catch (Exception e) {
                    onHandleError(e);
                }
            }else {
                // A return value of 0 means the manager has handled the code, and neither
                // requestFail nor the 402 follow-up runs.
                int interceptCode = AppRequestInterceptManager.getInstance().onIntercept(resultCode, jsonData, responseUrl);
                if(interceptCode == 0){//拦截
                    return;
                }
                Gson gson=new Gson();
                // The whole body is read again with Gson, so requestFail receives the code and
                // message as BaseRequestBean maps them rather than the fastjson values above.
                BaseRequestBean baseRequestBean = gson.fromJson(jsonData, BaseRequestBean.class);
                LoggUtils.i(TAG,"请求转换结果："+baseRequestBean.toString());
                requestFail(baseRequestBean.getResultCode(), baseRequestBean.getResultMsg());

                // The follow-up query runs only for code 402, and only after requestFail has
                // returned.
                if(402 == resultCode){
                    GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
                }

            }

        }catch(Exception e){
            onHandleError(e);
        }
    }

    /**
     * Returns the first type argument of the object's generic superclass, e.g. Foo.class for an
     * anonymous new HttpListRequestResult<Foo>(...){} instance. A non-parameterized superclass
     * throws ClassCastException at the cast, as does a first argument that is itself
     * parameterized.
     */
    public Class<?> analysisClazzInfo(Object object) {
        //通过getClass()获取class对象，再通过getGenericSuperclass()获得带有泛型的父类
        Type superclass = object.getClass().getGenericSuperclass();
        //ParameterizedType参数化类型，即泛型
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        //getActualTypeArguments获取参数化类型的数组，泛型可能有多个
        Type[] types = parameterizedType.getActualTypeArguments();
        LoggUtils.i("多少个泛型;" + types.length);
        Class clz = (Class) types[0];  //这里只有一个T
        return clz;
    }

    public void onHandleError(Throwable throwable) {
        String errorMsg = "network error,try again!";
        if (mContext != null) {
            errorMsg = mContext.getResources().getString(R.string.net_work_error);
        }
        // Every throwable maps to one code, 1000 for anything not listed; e.g.
        // UnknownHostException gives 1003. The message text is the same for all codes, taken from
        // resources when a context is present.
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
        // The log line runs after onError, so it is skipped if the subclass callback throws.
        onError(code, errorMsg);

        LoggUtils.i(TAG,"请求错误:" + code + ":" + throwable.getMessage());
    }

    /**
     * 解析类型
     *
     * @param t
     * @return
     */
    public Class<T> parasClass(T t) {
        // These type variables are only logged. The match uses the generic superclass of t's class
        // and compares each type argument by name with mT's runtime class, returning the first
        // equal one or null. t must be non-null, and mT too once a parameterized superclass is
        // found; an argument that is not a plain class throws at the cast below.
        TypeVariable[] typeParameters = getClass().getTypeParameters();//解析本类泛型
        for (TypeVariable tv : typeParameters) {
            LoggUtils.i(TAG,"type解析泛型:" + tv.getName());
        }
        Class clz = t.getClass();  //获取运行中的类
        Type type = clz.getGenericSuperclass();  //获取类的通用超类
        LoggUtils.i(TAG,"开始解析泛型:" + clz.getName());
        //判断类型
        if (type instanceof ParameterizedType) {  //如果是类型泛型
            ParameterizedType parameterizedType = (ParameterizedType) type;
            LoggUtils.i(TAG,"析泛型:" + parameterizedType.toString());
            Type[] types = parameterizedType.getActualTypeArguments();
            for (Type type1 : types) {
                Class<T> clz2 = (Class<T>) type1;
                LoggUtils.i(TAG,"填充的类型：" + clz2.getName());
                //如果类型一致
                if (clz2.getName().equals(mT.getClass().getName())) {
                    LoggUtils.i(TAG,"返回的类型：" + clz2.getName());
                    return clz2;
                }

            }

        }
        return null;
    }

    /**
     * 开始显示进度
     */
    public void startProcess() {
        // Dismissing any earlier dialog first keeps only the newest dialog referenced by this
        // observer.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mContext == null) {
            return;
        }
        // The dialog cannot be cancelled by the user, so it goes away only through endProcess or
        // another startProcess.
        dialog = new CommonDialog.Builder(mContext, R.style.dialog_waiting)
                .setContentView(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false).setGravity(Gravity.CENTER).show();
    }

    /**
     * 结束显示进度
     */
    public void endProcess() {

        // Exceptions from dismiss are swallowed; when one occurs the field keeps its reference, so
        // a later call tries again.
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {

            }

        }
    }
}
