/*
 * Base ViewModel that gathers RxJava subscriptions in one CompositeDisposable, cleared with the
 * ViewModel, and exposes a loading-dialog flag as LiveData for the UI.
 */
package com.brivitor.bizlibrary.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * viewModel公共基类
 */
open class BaseViewModel : ViewModel() {

    private val mCompositeDisposable by lazy { CompositeDisposable() }

    /**
     * 显示加载框LiveData
     */
    open val loadingLiveData : MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * 添加订阅Disposable
     */
    open fun addSubscribe(disposable : Disposable){
        mCompositeDisposable.add(disposable)
    }

    /**
     * 移除订阅Disposable
     */
    open fun removeSubscribe(disposable : Disposable){
        // Disposed here as well, so a disposable that was never added is still stopped.
        if (!disposable.isDisposed){
            disposable.dispose()
        }
        mCompositeDisposable.remove(disposable)
    }

    /**
     * 清空所有订阅
     */
    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.clear()
    }

    /**
     * 显示加载框
     */
    open fun showLoadingDialog(){
        // LiveData.value must be set on the main thread, so both dialog methods are main-thread
        // only.
        loadingLiveData.value = true
    }

    /**
     * 关闭加载框
     */
    open fun dismissLoadingDialog(){
        loadingLiveData.value = false
    }

}
