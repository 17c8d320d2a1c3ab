package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.SignRecordView;

/**
 * Loads one page of login records; results go to SignRecordView.
 */
public abstract class SignRecordPresenter extends BasePresenter<SignRecordView> {
    public abstract void getSignRecord(Context context, int pageNum);
}
