package com.brivitor.adsapi.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.adsapi.view.PadActivityInfoView;

/**
 * Contract for the pad activity info (getPadActivityInfo.json) and the ad platform config of a
 * position (getAdsConfig.json).
 */
public abstract class PadActivityInfoPresenter extends BasePresenter<PadActivityInfoView> {
    public abstract void getActivityInfo(Context context);

    public abstract void getAdPlatformInfo(String posKey);
}
