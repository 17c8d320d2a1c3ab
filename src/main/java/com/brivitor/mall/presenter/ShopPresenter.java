/*
 * Abstract presenter for a ShopView that declares two requests, getShopSForNew and
 * getShopSForRenewal, each taking a Context and an Android version string.
 */
package com.brivitor.mall.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.ShopView;

public abstract class ShopPresenter extends BasePresenter<ShopView> {

    public abstract void getShopSForNew(Context context, String androidVersion);

    public abstract void getShopSForRenewal(Context context, String androidVersion);
}
