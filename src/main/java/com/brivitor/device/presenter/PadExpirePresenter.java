/*
 * Abstract presenter bound to a PadExpireView, declaring postExpire, which takes a Context and a
 * padCode string.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadExpireView;

public abstract class PadExpirePresenter extends BasePresenter<PadExpireView> {


    public abstract void postExpire(Context context, String padCode);
}
