package com.brivitor.mall.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.ApplyExperView;

/** Binds the free-trial pad: email accounts (bindTastePad) or third-party sign-ins (thirdApplyPad). */
public abstract class ApplyExperPresenter extends BasePresenter<ApplyExperView> {
    public abstract void bindTastePad(Context mContext, String suitId, String goodsOptionsTypeValueJson, String categoryCode);

    public abstract void thirdApplyPad(Context mContext, String suitId, String goodsOptionsTypeValueJson, String categoryCode);
}
