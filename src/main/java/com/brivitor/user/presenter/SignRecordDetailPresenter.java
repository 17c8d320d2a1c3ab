package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.SignRecordDetailView;

/**
 * Loads the detail of one login record; results go to SignRecordDetailView.
 */
public abstract class SignRecordDetailPresenter extends BasePresenter<SignRecordDetailView> {
    public abstract void getSignRecordDetail(Context context, String logId);
}
