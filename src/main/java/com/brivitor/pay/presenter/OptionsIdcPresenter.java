/*
 * Abstract presenter contract for loading IDC options, either all of them or those a redeem code
 * allows.
 */
package com.brivitor.pay.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;

public abstract class OptionsIdcPresenter extends BasePresenter {
  public abstract void getIdcs(Context context);
    public abstract void getIdcsByRedeemCode(Context context,String redeemCode);
}
