package com.brivitor.basepay.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.SubHistoryView;

public abstract class SubHistoryPresenter extends BasePresenter<SubHistoryView> {
    public abstract void geSubHistory(Context context, int pageNo, int pageSize);
}
