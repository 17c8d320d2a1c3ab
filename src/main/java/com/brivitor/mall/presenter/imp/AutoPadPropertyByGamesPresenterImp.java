/*
 * Asks the server for pad properties matched to a game and passes the result to the view.
 * getHighestConfigs posts the given id under the key gameIds, shows the loading indicator when the
 * caller asks, and has the response parsed into AutoPropertyByGamesBean. A null parsed bean is
 * reported as a failure with code 1000 and message "fail". Server errors and request failures are
 * reported through the same failure callback with their own code and message.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.presenter.AutoPadPropertyByGamesPresenter;

public class AutoPadPropertyByGamesPresenterImp extends AutoPadPropertyByGamesPresenter {
    @Override
    public void getHighestConfigs(Context context, String gameId, final boolean showLoading) {
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.AUTO_MATCH_PAD_PROPERTY_BYGAMES)
                .param("gameIds", gameId)
                .execute()
                .subscribe(new BaseCommonRequestResult<AutoPropertyByGamesBean>(context, AutoPropertyByGamesBean.class, showLoading) {
                    @Override
                    public void onSuccess(AutoPropertyByGamesBean resultMap) {
                        // Only the resultInfo part reaches the view. With no view bound, nothing
                        // is reported.
                        if (getView() != null && resultMap != null) {
                            getView().onAutoPropertySuccess(resultMap.getResultInfo());
                        } else if (getView() != null) {
                            getView().onAutoPropertyFail(1000, "fail");
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onAutoPropertyFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().onAutoPropertyFail(code, message);
                        }
                    }
                });
    }
}
