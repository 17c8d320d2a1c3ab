/*
 * Abstract presenter bound to a PadResetView; reset receives a full PadEntity, despite the
 * parameter name padCode.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.view.PadResetView;

public abstract class PadResetPresenter extends BasePresenter<PadResetView> {

    public abstract void reset(Context context, PadEntity padCode);
}
