package com.brivitor.mall.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.IdcPingView;

/** Measures how long a server room's ping address takes to answer. */
public abstract class IdcPingPresenter extends BasePresenter<IdcPingView> {
    public abstract void ping(Context context, String address);
}
