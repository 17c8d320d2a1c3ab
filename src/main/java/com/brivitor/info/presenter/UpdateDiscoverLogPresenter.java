package com.brivitor.info.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.info.view.UpdateDiscoverLogView;

public abstract class UpdateDiscoverLogPresenter extends BasePresenter<UpdateDiscoverLogView> {
    public abstract void updateLog(Context context, String typeId, String discoverId, boolean showLoading);
}
