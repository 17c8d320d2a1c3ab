/*
 * Abstract presenter for a PadGradeView whose one request, getPadGrade, subclasses such as
 * PadGradePresenterImp perform.
 */
package com.brivitor.mall.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.PadGradeView;

public abstract class PadGradePresenter extends BasePresenter<PadGradeView> {

    public abstract void getPadGrade(Context context);
}
