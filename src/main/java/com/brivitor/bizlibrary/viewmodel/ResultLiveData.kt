/*
 * Carries request results as Success or Failure wrappers through a LiveData, so the UI receives
 * either the data or a ResponseError. Producers call onSuccess/onFailure from any thread
 * (postValue) or setSuccessValue/setFailureValue on the main thread (value). Each of these first
 * gives the matching interceptor a chance to consume the result. The observe helpers unwrap the
 * wrapper and route it to the matching callback, returning this so registrations can be chained.
 */
package com.brivitor.bizlibrary.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.android.baselibrary.http.ResponseError
import com.android.baselibrary.livedata.UnPeekMutableLiveData

/**
 *    desc   :  用LiveData替换 RxJava 来更新UI
// 1. Success:设置 onSuccessDataInterceptor 拦截器处理公共错误类型，如果返回true不通知UI层回调，返回false进行通知UI层回调
// 2. Failure:设置 onFailureDataInterceptor 拦截器处理公共错误类型，如果返回true不通知UI层回调，返回false进行通知UI层回调
 */
open class ResultLiveData<T> : UnPeekMutableLiveData<ResultLiveData.ResultWrapper<T>>() {
    /**
     * When it returns true the result is treated as handled and nothing is emitted; null or false
     * lets it through.
     */
    var onSuccessDataInterceptor: ((data: T) -> Boolean)? = null
    fun onSuccess(result: T) {
        if (onSuccessDataInterceptor?.invoke(result) == true) {
            return
        }
        // postValue hands off to the main thread; if several results are posted before it runs,
        // observers see only the last.
        postValue(ResultWrapper.Success(result))
    }


    var onFailureDataInterceptor: ((throwable: ResponseError) -> Boolean)? = null
    fun onFailure(throwable: ResponseError) {
        if (onFailureDataInterceptor?.invoke(throwable) == true) {
            return    //已经处理
        }
        postValue(ResultWrapper.Failure(throwable))
    }

    fun setSuccessValue(result: T) {

        if (onSuccessDataInterceptor?.invoke(result) == true) {
            return    //已经处理
        }


        // Delivers synchronously to active observers, but must be called on the main thread.
        value = ResultWrapper.Success(result)
    }

    fun setFailureValue(responseError: ResponseError) {

        if (onFailureDataInterceptor?.invoke(responseError) == true) {
            return    //已经处理
        }
        value = ResultWrapper.Failure(responseError)
    }

    fun observe(
            owner: LifecycleOwner,
            onError: (throwable: ResponseError) -> Unit = {},
            onSuccess: (data: T) -> Unit = {}
    ): ResultLiveData<T> {
        // Failure goes to onError and Success to onSuccess; both default to no-ops, so omitting
        // one silently drops that case.
        super.observe(owner, Observer {
            when (it) {
                is ResultWrapper.Failure -> onError.invoke(it.throwable)
                is ResultWrapper.Success -> onSuccess.invoke(it.data)
            }
        })
        return this
    }

    fun observeSuc(
            owner: LifecycleOwner,
            success: (data: T) -> Unit = {}
    ): ResultLiveData<T> {
        super.observe(owner, Observer {
            when (it) {
                is ResultWrapper.Success -> success.invoke(it.data)
                else -> {}
            }
        })
        return this
    }


    fun observeFail(
            owner: LifecycleOwner,
            failure: (throwable: ResponseError) -> Unit
    ): ResultLiveData<T> {
        super.observe(owner, Observer {
            when (it) {
                is ResultWrapper.Failure -> failure.invoke(it.throwable)
                else -> {}
            }
        })
        return this
    }

    fun observeForever(
            success: ((data: T) -> Unit)? = null,
            failure: ((throwable: ResponseError) -> Unit)? = null
    ): ResultLiveData<T> {
        // The observer has no lifecycle owner and is not returned, so the caller holds no
        // reference to remove it with removeObserver.
        super.observeForever(androidx.lifecycle.Observer {
            when (it) {
                is ResultWrapper.Failure -> {
                    failure?.invoke(it.throwable)
                }
                is ResultWrapper.Success -> {
                    success?.invoke(it.data)
                }
            }
        })
        return this
    }

    fun observeSucForever(
            success: (data: T) -> Unit
    ): ResultLiveData<T> {
        super.observeForever(androidx.lifecycle.Observer {
            when (it) {
                is ResultWrapper.Success -> {
                    success.invoke(it.data)
                }
                else -> {}
            }
        })
        return this
    }

    fun observeFailForever(
            failure: (throwable: ResponseError) -> Unit
    ): ResultLiveData<T> {
        super.observeForever(androidx.lifecycle.Observer {
            when (it) {
                is ResultWrapper.Failure -> {
                    failure.invoke(it.throwable)
                }
                else -> {}
            }
        })
        return this
    }

    val successValue: T?
        get() {
            // Null when nothing is set yet, when the latest value is a Failure, or when the
            // Success data itself is null.
            return (value as? ResultWrapper.Success)?.data
        }


    val failureValue: ResponseError?
        get() {
            return (value as? ResultWrapper.Failure)?.throwable
        }


    sealed class ResultWrapper<out T> {
        data class Success<out T>(val data: T) : ResultWrapper<T>()
        /**
         * Typing Failure as ResultWrapper<Nothing> and T as out lets one Failure stand in for a
         * ResultWrapper of any T.
         */
        data class Failure(val throwable: ResponseError) : ResultWrapper<Nothing>()

        override fun toString(): String {
            return when (this) {
                is Success<*> -> "Success[data=$data]"
                is Failure -> "Failure[exception=$throwable]"
            }
        }
    }
}
