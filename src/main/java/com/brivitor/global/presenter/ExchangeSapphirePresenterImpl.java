/*
 * Sends two POST requests to the BaseOsfingerauth host and passes each outcome to an
 * ExchangeSapphireView. exchange submits a pad code and a day count, and getExchangepacks fetches
 * pack info with only the base parameters. Each call shows loading on the view first, and every
 * callback ends loading before it hands over the result, so the view sees startLoad and endLoad in
 * pairs. ACallback splits each response three ways: a success JSON, an error JSON, or an int code
 * with a message. Each of these maps to its own view method.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.ExchangeSapphireView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

public class ExchangeSapphirePresenterImpl implements ExchangeSapphirePresenter {
    /**
     * Set once by the constructor and null-checked at every use, so a null view still lets each
     * request go out but nothing is reported back.
     */
    private ExchangeSapphireView mView;

    public ExchangeSapphirePresenterImpl(ExchangeSapphireView mView) {
        this.mView = mView;
    }

    /**
     * Releases nothing, and mView stays set, so responses that arrive after this still reach the
     * view.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void exchange(String padCode, String days) {
        if (mView != null) {
            mView.startLoad();
        }

        // The second argument is sent under the key days, and these extras pass through
        // baseParamII to build the request parameters.
        Map<String, String> extra = new HashMap<>();
        extra.put("padCode", padCode);
        extra.put("days", days);

        RxHttpUtils.POST("sapphire/exchange.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(extra))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.exchangeSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.exchangeFail(jsonObject);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.exchangeError(errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void getExchangepacks() {
        if (mView != null) {
            mView.startLoad();
        }

        RxHttpUtils.POST("sapphire/getSapphireInfo.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII())
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.getExchangePacksSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.getExchangePacksFail(jsonObject);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.getExchangePacksError(errorCode, errorMsg);
                        }
                    }
                });
    }
}
