package com.brivitor.mall.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.CountryLocationInfoView;

/** Loads the user's current region and the regions a price list can be shown in. */
public abstract class CountryLocationInfoPresenter extends BasePresenter<CountryLocationInfoView> {
    public abstract void getCountryLocation(Context context);
}
