/*
 * Abstract presenter contract for loading banner ad data and reporting it to a BannerAdsView.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.BannerAdsView;

public abstract class BannerAdsPresenter extends BasePresenter<BannerAdsView> {

    public abstract void getBannerAdsData(Context context);
}
