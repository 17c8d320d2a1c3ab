package com.android.basecomp.http;

import android.content.Context;

import com.android.baselibrary.bean.BaseBean;
import com.android.baselibrary.utils.LoggUtils;
import com.jalvinia.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Observer for string responses whose target type T is read from the subclass's generic
 * superclass, so only a subclass that fixes T makes it known.
 */
public class HttpCommonResult<T> extends DisposableObserver<HttpResult<String>> {
    private String TAG = "HttpCommonResult";
    private Context mContext;
    private Class<T> mClsType;

    @Override
    public void onNext(HttpResult<String> postMessageHttpResult) {
        GsonConvert gsonConvert = new GsonConvert();
        String response = postMessageHttpResult.getResponse();
        // For new HttpCommonResult<User>(){} this resolves User.class; a type argument that is
        // itself generic, such as List<User>, resolves its raw class List.class.
        Class<?> cls = analysisClazzInfo(this);
        LoggUtils.i(TAG,"解析的cls:"+cls);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Always returns null; it only logs. It reads HttpCommonResult's own superclass, not the
     * caller's type argument.
     */
    public Class parasClass() {
        //获取父类的类型
        Type type = HttpCommonResult.class.getGenericSuperclass();
        //父类为泛型类时，通过ParameterizedType获取真实类型
        if (type instanceof ParameterizedType) {
            ParameterizedType paramType = (ParameterizedType) type;
            //获取泛型类的原始类型
            Class pointer = (Class) paramType.getRawType();
            LoggUtils.d(TAG,"PointImpl的父类类型为：" + pointer.getName());
            paramType.getActualTypeArguments();
            Type[] actualType = paramType.getActualTypeArguments();//获取填充的泛型类型
            for (Type a : actualType) {
                LoggUtils.d(TAG,"填充类型1：" + a.toString());
                Class aClass = (Class) (a instanceof ParameterizedType ? ((ParameterizedType) a).getRawType() : a);
                LoggUtils.d(TAG,"填充类型2：" + aClass.getName());
            }
        }
        return null;
    }

    public Class<?> analysisClazzInfo(Object object) {
        // An instance made without a subclass has T erased: Object.class stands for it.
        if (object.getClass() == HttpCommonResult.class) {
            return Object.class;
        }
        Type type = object.getClass().getGenericSuperclass();
        Type trueType = ((ParameterizedType) type).getActualTypeArguments()[0];
        return (Class<?>) (trueType instanceof ParameterizedType ? ((ParameterizedType) trueType).getRawType() : trueType);
    }

    public Class<?> analysisClazzInfoII(Object object) {
        Type type = object.getClass().getGenericSuperclass();

        if (type instanceof ParameterizedType) {
            Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
            for (Type typeArgument : typeArguments) {
                Class<?> typeClass = (Class<?>) typeArgument;
                LoggUtils.i(TAG, typeClass.getName());
            }
        }
        // Always returns BaseBean.class whatever the type arguments are.
        return BaseBean.class;
    }

}
