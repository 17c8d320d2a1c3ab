/*
 * Abstract presenter for PhoneDataView that loads the mobile brand list and the models for one
 * brand, each optionally showing progress.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PhoneDataView;

public abstract class PhoneDataPresenter extends BasePresenter<PhoneDataView> {
    //mobile列表
   public abstract void getMobileBrands(Context context,boolean isShowProgress);

    //system列表
   public abstract void getMobileModels(Context context,String brand,boolean isShowProgress);
}
