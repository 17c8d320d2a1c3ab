/*
 * Registers an account from an email and a code, posting the code under the pwd key, and reports
 * the new user or the failure to the view. The subscription is registered with addSubscribe.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.android.baselibrary.utils.LoggUtils;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.RegisterPresenter;
import com.brivitor.userapi.bean.UserBean;

public class RegisterPresenterImp extends RegisterPresenter {
    @Override
    public void register(Context context, String email, String code) {
        // Logs a fixed text only; neither the email nor the code is written to the log.
        LoggUtils.i("注册的邮箱");
        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.USER_REGISTER_URL)
                .param("userEmail",email)
                .param("pwd",code)
                .execute()
                .subscribeWith(new CommonRequestResult<UserBean>(context, UserBean.class,true) {
                    @Override
                    public void onSuccess(UserBean bean) {
                        if (getView() != null){
                            // bean is passed to the view as received, whether or not it is null.
                            getView().registerSuccess(bean);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        // onError and requestFail both call registerFail, and both skip the view
                        // when getView() is null.
                        if (getView() != null){
                            getView().registerFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().registerFail(errorCode,errorMsg);
                        }
                    }
                }));
    }
}
