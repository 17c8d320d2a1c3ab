/*
 * Sends a caller-built parameter map to the third-party login endpoint and reports the resulting
 * user or the failure to a LoginGoogleView. Unlike presenters that use getView(), it keeps the
 * view passed to its constructor in mView and calls that directly. The subscription from
 * subscribeWith is not passed to addSubscribe.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.android.baselibrary.utils.LoggUtils;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.LoginGooglePresenter;
import com.brivitor.user.view.LoginGoogleView;
import com.brivitor.userapi.bean.UserBean;

import java.util.Map;

public class LoginGooglePresenterImp extends LoginGooglePresenter {
    /**
     * Set once in the constructor and never cleared here; a null view turns every callback into a
     * no-op apart from the logging in onSuccess.
     */
    private LoginGoogleView mView;

    public LoginGooglePresenterImp(LoginGoogleView mView) {
        this.mView = mView;
    }

    @Override
    public void loginThird(Context context, Map<String, String> params) {
        LoggUtils.i("谷歌回调1：");
        // Every request parameter comes from params; the method adds none of its own.
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.USER_THIRD_LOGIN_URL)
                .paramMap(params)
                .execute()
                .subscribeWith(new CommonRequestResult<UserBean>(context, UserBean.class, true) {
                    @Override
                    public void onSuccess(UserBean bean) {
                        // When mView is null, the bean is only logged and is not delivered
                        // anywhere.
                        LoggUtils.i("谷歌回调2："+bean.toString());
                        if (null != mView) {
                            mView.loginByGoogleSuccess(bean);
                        }else {
                            LoggUtils.i("谷歌回调3："+bean.toString());
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (null != mView) {
                            mView.loginByGoogleFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (null != mView){
                            mView.loginByGoogleFail(errorCode,errorMsg);
                        }
                    }
                });
    }
}
