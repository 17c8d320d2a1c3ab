package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;

/**
 * Presenter for the batch install history. Results go to the InstallationHistoryView.
 */
public abstract class InstallationHistoryPresenter extends BasePresenter<InstallationHistoryView> {

    public abstract void getInstallationHistory(Context context, int pageNum, int pageSize);
}
