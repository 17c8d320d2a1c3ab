/*
 * Abstract presenter, bound to PayMethodView, whose one method loads the available payment
 * methods.
 */
package com.brivitor.pay.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.pay.view.PayMethodView;

public abstract class PayMethodPresenter extends BasePresenter<PayMethodView> {
   public abstract void getPayMethodData(Context context);
}
