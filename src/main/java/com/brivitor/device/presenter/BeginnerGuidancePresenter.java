package com.brivitor.device.presenter;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.BeginnerGuidanceMvpView;

/**
 * Presenter for the beginner guidance flow: the gift, the user's guide state, receiving the gift
 * and the data centres. Results go to the BeginnerGuidanceMvpView.
 */
public abstract class BeginnerGuidancePresenter extends BasePresenter<BeginnerGuidanceMvpView> {

    public abstract void getBeginnerGuidanceInfo();

    public abstract void getUserInfoData();

    public abstract void beginnerGuidanceReceive(long giftId, String goodsOptionsTypeValueJson);

    public abstract void getIdcInfo();
}
