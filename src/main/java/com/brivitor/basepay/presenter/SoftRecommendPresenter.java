package com.brivitor.basepay.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.SoftRecommendView;

/**
 * Loads the recommended games of the plan pages (all pages, or one page source with a limit).
 */
public abstract class SoftRecommendPresenter extends BasePresenter<SoftRecommendView> {
    public abstract void getRecommendSofts(Context context);

    public abstract void getRecommendSofts(Context context, String pageSource, String limit);
}
