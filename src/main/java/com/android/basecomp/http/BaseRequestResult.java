/*
 * Observer for string-wrapped results whose three callbacks ignore their input, plus a helper that
 * recovers a subclass's generic type argument by reflection.
 */
package com.android.basecomp.http;

import com.android.baselibrary.utils.LoggUtils;
import com.jalvinia.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseRequestResult<T> extends DisposableObserver<HttpResult<String>> {


    /**
     * Returns the first type argument of the object's direct superclass, for example String.class
     * for new BaseRequestResult<String>(){}. A raw superclass, or an argument that is itself
     * parameterized such as List<X>, makes the casts throw ClassCastException.
     */
    public Class<?> analysisClazzInfo(Object object) {
        //getGenericSuperclass()获得带有泛型的父类
        //Type是 Java 编程语言中所有类型的公共高级接口。它们包括原始类型、参数化类型、数组类型、类型变量和基本类型。
        Type genericSuperclass = object.getClass().getGenericSuperclass();
        //ParameterizedType参数化类型，即泛型
        ParameterizedType p = (ParameterizedType) genericSuperclass;
        //getActualTypeArguments获取参数化类型的数组,泛型可能有多个
        Type[] actualTypeArguments = p.getActualTypeArguments();
        LoggUtils.i("多少个泛型;" + actualTypeArguments.length);
        //泛型的下标从0开始
        return ((Class<?>) actualTypeArguments[0]);
    }


    @Override
    public void onNext(HttpResult<String> stringHttpResult) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

}
