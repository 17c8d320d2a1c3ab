package com.brivitor.info.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.info.view.CommunityView;

public abstract class CommunityPresenter extends BasePresenter<CommunityView> {
    public abstract void getCommunityList(Context context, String entranceType, boolean showLoading);
}
