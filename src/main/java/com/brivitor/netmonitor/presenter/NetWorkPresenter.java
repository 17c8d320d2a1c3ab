package com.brivitor.netmonitor.presenter;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.netmonitor.view.NetWorkView;

public abstract class NetWorkPresenter extends BasePresenter<NetWorkView> {

    public abstract void getPingConfigInfo();
}
