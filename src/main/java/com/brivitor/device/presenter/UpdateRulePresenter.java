package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.UpdateRuleView;

/**
 * Presenter for the grade upgrade rule text. Results go to the UpdateRuleView.
 */
public abstract class UpdateRulePresenter extends BasePresenter<UpdateRuleView> {

    public abstract void getUpdaRule(Context context);
}
