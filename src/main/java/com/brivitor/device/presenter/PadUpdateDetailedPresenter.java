package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadUpdateDetailedView;

/**
 * Presenter for one grade upgrade task's detail. Results go to the PadUpdateDetailedView.
 */
public abstract class PadUpdateDetailedPresenter extends BasePresenter<PadUpdateDetailedView> {

    public abstract void getUpdateDetailed(Context context, String userPadRenewalTaskId);
}
