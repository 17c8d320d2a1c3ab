package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.bean.PadUpdateGradeParam;
import com.brivitor.device.view.UpdatePadView;

/**
 * Presenter for submitting a grade upgrade. Results go to the UpdatePadView.
 */
public abstract class PadUpdateGradePresenter extends BasePresenter<UpdatePadView> {

    public abstract void update(Context context, PadUpdateGradeParam param);
}
