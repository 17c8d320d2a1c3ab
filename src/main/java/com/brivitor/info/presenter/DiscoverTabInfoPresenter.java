package com.brivitor.info.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.info.view.DiscoverTabInfoView;

public abstract class DiscoverTabInfoPresenter extends BasePresenter<DiscoverTabInfoView> {
    public abstract void getTabInfo(Context context, String typeId, int pageNum, boolean showLoading);
}
