package com.brivitor.mall.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.AutoPadPropertyByGamesView;

/** Asks the server which pad properties suit the games picked. */
public abstract class AutoPadPropertyByGamesPresenter extends BasePresenter<AutoPadPropertyByGamesView> {
    public abstract void getHighestConfigs(Context context, String gameId, boolean showLoading);
}
