package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.UpdatePadHistoryView;

/**
 * Presenter for the grade upgrade history. Results go to the UpdatePadHistoryView.
 */
public abstract class UpdatePadHistoryPresenter extends BasePresenter<UpdatePadHistoryView> {

    public abstract void getHistory(Context context, int pageNo, int pageSize);
}
