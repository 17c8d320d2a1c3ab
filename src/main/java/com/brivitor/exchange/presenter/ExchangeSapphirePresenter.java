package com.brivitor.exchange.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.exchange.view.ExchangeSapphireView;

/**
 * 蓝宝石兑换云机时长
 */
public abstract class ExchangeSapphirePresenter extends BasePresenter<ExchangeSapphireView> {
    public abstract void getExchangepacks(Context context);

    public abstract void exchange(Context context, String padCode, String days);
}
