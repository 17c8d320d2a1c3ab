package com.brivitor.global.presenter;

import android.content.Context;
import android.os.Handler;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.global.view.PadPropertyView;

/**
 * Loads the selectable pad property groups and checks inventory for a chosen option set.
 */
public abstract class PadPropertyPresenter extends BasePresenter<PadPropertyView> {

    /**
     * Results are delivered to handler, not to the view.
     */
    public abstract void getPadPropertys(Context context, boolean isShow, Handler handler);

    /**
     * optionValueJson is sent unchanged as goodsOptionsTypeValueJson.
     */
    public abstract void checkPadInventory(Context context, boolean isShow, String optionValueJson);
}
