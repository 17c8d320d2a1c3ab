package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PreUpdateResultView;

/**
 * Presenter for the grade upgrade pre-check. Results go to the PreUpdateResultView.
 */
public abstract class PreUpdatePresenter extends BasePresenter<PreUpdateResultView> {

    public abstract void preUpdate(Context context, String padIdList, String goodsOptionsTypeValueJson, String padClassifyId, String goodsClassifyId);
}
