/*
 * Presenter contract for cancelling subscriptions; it takes the identifiers as one string and
 * reports to a SubCancelView.
 */
package com.brivitor.basepay.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.SubCancelView;

public abstract class SubCancelPresenter extends BasePresenter<SubCancelView> {
    public abstract void cancelSub(Context context,String apayIds);
}
