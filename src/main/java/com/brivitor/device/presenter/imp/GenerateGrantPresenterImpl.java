/*
 * Issues device authorization grants in two ways: by generating an authorization code, or by
 * granting directly to another account. Each method builds a form map from its string arguments,
 * posts it and registers the subscription with addSubscribe. Results and failures go to separate
 * success and fail methods on the attached view.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.bean.AuthorizationCode;
import com.brivitor.device.presenter.GenerateGrantPresenter;

import java.util.HashMap;
import java.util.Map;

public class GenerateGrantPresenterImpl extends GenerateGrantPresenter {

    @Override
    public void generateGrantCode(Context context, String padCode, String grantOperate, String grantDays) {
        // Raw Map; the three arguments are put as given, so a null argument becomes a null value
        // in the HashMap.
        Map param = new HashMap();
        param.put("padCode", padCode);
        param.put("grantOperate", grantOperate);
        param.put("grantDays", grantDays);
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.CREATE_AUTHORIZATION_CODE_URL)
                .paramMap(param)
                .execute().subscribeWith(new BaseCommonRequestResult<AuthorizationCode>(context, AuthorizationCode.class, true) {
                    @Override
                    public void onSuccess(AuthorizationCode authorizationCode) {
                        // The response is parsed into an AuthorizationCode and passed on without a
                        // null check, so a null result reaches generateGrantByCodeSuccess as null.
                        if (getView() != null)
                            getView().generateGrantByCodeSuccess(authorizationCode);
                    }

                    @Override
                    protected void onError(int i, String s) {
                        // onError and requestFail both call generateGrantByCodeFail with the same
                        // code and message.
                        if (getView() != null)
                            getView().generateGrantByCodeFail(i, s);
                    }

                    @Override
                    public void requestFail(int i, String s) {
                        if (getView() != null)
                            getView().generateGrantByCodeFail(i, s);
                    }
                }));
    }

    @Override
    public void grantByAccount(Context context, String padCode, String granteeAccount, String grantOperate, String grantDays) {
        // Same form as generateGrantCode plus granteeAccount, posted to the account-grant endpoint
        // with a message-only result type.
        Map param = new HashMap();
        param.put("padCode", padCode);
        param.put("granteeAccount", granteeAccount);
        param.put("grantOperate", grantOperate);
        param.put("grantDays", grantDays);

        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.GRANTE_AUTHORIZATION_ACCOUNT_URL)
                .paramMap(param)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        // Only the server's result message is handed on; a null bean skips the
                        // success callback entirely.
                        if (getView() != null && httpMsgBean != null)
                            getView().applyAuthoriAccountSuccess(httpMsgBean.getResultMsg());
                    }

                    @Override
                    protected void onError(int i, String s) {
                        if (getView() != null)
                            getView().applyAuthoriAccountFail(i, s);
                    }

                    @Override
                    public void requestFail(int i, String s) {
                        if (getView() != null)
                            getView().applyAuthoriAccountFail(i, s);
                    }
                }));
    }
}
