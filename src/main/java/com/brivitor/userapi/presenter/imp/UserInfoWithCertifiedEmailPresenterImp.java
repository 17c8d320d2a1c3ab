package com.brivitor.userapi.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.userapi.bean.UserInfoBean;
import com.brivitor.userapi.view.UserInfoWithCertifiedEmailView;
import com.jalvinia.libnetwork.NetworkManager;

/**
 * The signed-in account's info, read for whether its email is certified.
 */
public class UserInfoWithCertifiedEmailPresenterImp extends BasePresenter<UserInfoWithCertifiedEmailView> {

    public void getUserInfo(Context context, boolean isProcess) {
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.USER_INFO_URL)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<UserInfoBean>(context, UserInfoBean.class, isProcess) {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        if (getView() != null) {
                            getView().getUserInfoWithCertifiedEmailSuccess(bean);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getUserInfoWithCertifiedEmailFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getUserInfoWithCertifiedEmailFail(code, msg);
                        }
                    }
                }));
    }
}
