package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.UpdatePadClassifyIdView;

/**
 * Presenter for the pads of one grade. Results go to the UpdatePadClassifyIdView.
 */
public abstract class UpdatePadClassifyIdPresenter extends BasePresenter<UpdatePadClassifyIdView> {

    public abstract void getPadsByClassifyId(Context context, String padClassifyId, String type);
}
