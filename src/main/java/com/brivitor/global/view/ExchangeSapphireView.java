/*
 * Callbacks for two requests, loading exchange packs and performing an exchange. Each reports
 * success or failure with a JSONObject, and error with a code and message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface ExchangeSapphireView extends BaseView {

    void getExchangePacksSuccess(JSONObject object);

    void getExchangePacksFail(JSONObject object);

    void getExchangePacksError(int code, String msg);

    void exchangeSuccess(JSONObject object);

    void exchangeFail(JSONObject object);

    void exchangeError(int code, String msg);
}
