/*
 * Activity base that adds a presenter to BaseLayoutActivity. Because super.onCreate has already
 * run initView and initData, those hooks run before bindAndCreatePresenter. loadDataforMvp is the
 * first hook called after it, and onDestroy unbinds the presenter.
 */
package com.android.basecomp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.basecomp.mvp.BaseView;
import com.android.basecomp.mvp.IMvpProxy;
import com.android.basecomp.mvp.MvpProxyImpl;

/**
 * Activity带MVP的baseActivity
 */
public abstract class BaseMVPActivity extends BaseLayoutActivity implements BaseView {

    private IMvpProxy mMvpProxy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMvpProxy = new MvpProxyImpl<>(this);
        mMvpProxy.bindAndCreatePresenter();
        loadDataforMvp();
        // The timestamp is taken after loadDataforMvp returns, so getRemaidTime counts from the
        // end of that call.
        setRemaidTime(System.currentTimeMillis());
    }


    public abstract void loadDataforMvp();


    public long remaid_time = 0;

    public void setRemaidTime(long remaid_time) {
        this.remaid_time = remaid_time;
    }

    public long getRemaidTime() {
        return System.currentTimeMillis() - remaid_time;
    }


    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The proxy is still null if super.onCreate threw, for example on a zero layout ID.
        if (mMvpProxy != null) {
            mMvpProxy.unbindPresenter();
        }
    }
}
