/*
 * Loads the sapphire exchange packs and submits an exchange for a pad code and a day count, each
 * as a key-value POST whose subscription is handed to addSubscribe. Results go to the attached
 * view through getView(), and the outcome is dropped when it returns null. Server-reported errors
 * (onError) and request failures (requestFail) end in the same fail method of the view.
 */
package com.brivitor.exchange.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.global.bean.ExchangeSapphireBean;
import com.brivitor.exchange.presenter.ExchangeSapphirePresenter;

import java.util.HashMap;
import java.util.Map;

public class ExchangeSapphirePresenterImpl extends ExchangeSapphirePresenter {
    @Override
    public void getExchangepacks(final Context context) {
        // The response is parsed into ExchangeSapphireBean and passed to the view unchanged.
        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.SAPPHIRE_INFO_URL)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<ExchangeSapphireBean>(context, ExchangeSapphireBean.class, true) {
                    @Override
                    public void onSuccess(ExchangeSapphireBean exchangeSapphireBean) {
                        if (getView() != null) {
                            getView().getExchangePacksSuccess(exchangeSapphireBean);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().getExchangePacksFail(errorCode, msg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().getExchangePacksFail(errorCode, msg);
                        }
                    }
                }));

    }

    @Override
    public void exchange(final Context context, String padCode, String days) {
        // Both values are sent as text under the keys padCode and days; for example, padCode "A1"
        // with days "7" posts the pairs padCode=A1 and days=7.
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("padCode", padCode);
        paramsMap.put("days", days);
        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.EXCHANGE_BY_SAPPHIRE_URL)
                .paramMap(paramsMap)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, false) {
                    // Forwards the result code and message from HttpMsgBean rather than the bean
                    // itself, so the view decides what the code means.
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            getView().exchangeSuccess(httpMsgBean.getResultCode(),
                                    httpMsgBean.getResultMsg());
                        }
                    }

                    // Same routing as getExchangepacks: both failure kinds call exchangeFail.
                    @Override
                    protected void onError(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().exchangeFail(errorCode, msg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().exchangeFail(errorCode, msg);
                        }
                    }
                })
        );


    }
}
