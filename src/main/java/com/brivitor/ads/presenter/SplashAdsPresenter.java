/*
 * Declares the splash-ad loading contract for a presenter bound to a SplashAdsView, which
 * SplashAdsPresenterImp implements.
 */
package com.brivitor.ads.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.ads.view.SplashAdsView;

public abstract class SplashAdsPresenter extends BasePresenter<SplashAdsView> {
    public abstract void getSplashAds(Context context);
}
