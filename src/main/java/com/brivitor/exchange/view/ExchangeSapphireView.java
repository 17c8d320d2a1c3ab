package com.brivitor.exchange.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.global.bean.ExchangeSapphireBean;

/**
 * 兑换套餐与兑换结果
 */
public interface ExchangeSapphireView extends BaseView {
    void getExchangePacksSuccess(ExchangeSapphireBean bean);

    void getExchangePacksFail(int code, String msg);

    void exchangeSuccess(int code, String msg);

    void exchangeFail(int code, String msg);
}
