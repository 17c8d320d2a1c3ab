/*
 * Abstract presenter for a PadPropertyView that declares three requests: a property lookup by
 * class value, one by activation code, and an inventory check for a chosen option set. Both
 * lookups take a Handler, which PadPropertyPresenterImp uses to deliver its processed result.
 */
package com.brivitor.mall.presenter;

import android.content.Context;
import android.os.Handler;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.PadPropertyView;

public abstract class PadPropertyPresenter extends BasePresenter<PadPropertyView> {

    public abstract void getPadProperty(Context context, String classifyValue, Handler handler);

    public abstract void getPadPropertyActivationCode(Context context, String activationCode, Handler handler);

    public abstract void checkPadInventory(Context context,boolean isAutoRenewal,String goodsOptionsTypeValueJson, String classifyValue, String activationCode,String orderBizType);
}
