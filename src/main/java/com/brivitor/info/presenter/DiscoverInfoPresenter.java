package com.brivitor.info.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.info.view.DiscoverInfoView;

public abstract class DiscoverInfoPresenter extends BasePresenter<DiscoverInfoView> {
    public abstract void getDiscoverInfo(Context context, boolean showLoading);
}
