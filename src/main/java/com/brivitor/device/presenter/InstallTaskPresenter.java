package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.InstallTaskView;

/**
 * Presenter for the running batch install task check. Results go to the InstallTaskView.
 */
public abstract class InstallTaskPresenter extends BasePresenter<InstallTaskView> {

    public abstract void checkTaskStatus(Context context, boolean isShowProgress);
}
