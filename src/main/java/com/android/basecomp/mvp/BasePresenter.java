/*
 * Lets a presenter call its view through a dynamic proxy that forwards each call to a weakly held
 * view, and tracks RxJava subscriptions for cleanup. attach builds the proxy, getView hands it
 * out, and detach clears subscriptions and drops both references, so getView returns null before
 * attach and after detach.
 */
package com.android.basecomp.mvp;

import com.android.baselibrary.utils.LoggUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class BasePresenter<V extends BaseView> {

    public static final String TAG = "BasePresenter";

    /**
     * 管理订阅者
     */
    protected CompositeDisposable mCompositeDisposable;

    /**
     * 代理V泛型的所有接口方法
     */
    private V mProxyView;

    /**
     * 弱引用持有绑定的View，代理对象的方法调用转发给它
     */
    private WeakReference<V> mWeakReferenceView;


    /**
     * 绑定控制器对象
     *
     * @param view
     */
    public void attach(final V view) {
        LoggUtils.i(TAG, "当前绑定的BaseView类:" + view.getClass().getSimpleName());
        this.mWeakReferenceView = new WeakReference<>(view);
        // The proxy implements only the interfaces declared directly on the view's runtime class,
        // not those of its superclasses. The unchecked cast to V relies on one of them covering V.
        mProxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(), view.getClass().getInterfaces(), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // View未被回收时才转发调用，否则忽略
                if (mWeakReferenceView != null && mWeakReferenceView.get() != null) {
                    LoggUtils.i(TAG, "还真的啊啊啊啊创建的View：" + mWeakReferenceView.getClass().getName() + "    " + view.getClass().getName() + "   " + view.toString());
                    return method.invoke(mWeakReferenceView.get(), args);
                } else {
                    LoggUtils.i(TAG, "没有创建代理View");
                    // Returning null suits void and reference return types, but for a method
                    // returning a primitive the proxy turns this null into a NullPointerException.
                    return null;
                }
            }
        });
    }

    public V getView() {
        return mProxyView;
    }


    /**
     * 解除绑定控制器对象
     */
    public void detach() {
        if (mCompositeDisposable != null) {
            try {
                // clear disposes every added subscription but keeps the container usable, so
                // addSubscribe still works after a later attach.
                mCompositeDisposable.clear();
            } catch (Exception e) {
                //ignore
            }
        }
        mProxyView = null;
        mWeakReferenceView = null;
    }

    /***
     * 设置代理view
     *
     * @param v
     */
    public void setProxyView(V v) {
        mProxyView = v;
    }

    /**
     * 添加订阅，在detach时统一清除
     *
     * @param disposable
     */
    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

}
