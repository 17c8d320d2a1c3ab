/*
 * Abstract presenter for UpdateGradePropertyView with one request taking an update type, the
 * original pad code and the new property.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.UpdateGradePropertyView;

public abstract class UpdatePadPropertyPresenter extends BasePresenter<UpdateGradePropertyView> {
    public abstract void getNewUpdateProperty(Context context,String updateType, String originPadCode, String newProperty);
}
