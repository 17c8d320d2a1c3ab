/*
 * Fetches a user record for a device-lock check, either by user name or by email through the
 * third-party login endpoint, and delivers it to the view. Both requests carry the deviceLockCode
 * plus every entry of the map returned by LoginCacheHelper.getmCurrentLoginParmas(). Both report
 * through the same two view methods, getUserInfoSuccess and getUserFail, so the view cannot tell
 * which call produced a result. Each subscription is registered with addSubscribe.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.helper.LoginCacheHelper;
import com.brivitor.user.presenter.DeviceVerPresenter;
import com.brivitor.userapi.bean.UserBean;

public class DeviceVerPresenterImp extends DeviceVerPresenter {
    @Override
    public void getUserInfo(Context context, String userName, String deviceLockCode){
        // Sends userName and deviceLockCode, then adds the cached login parameters on top of them.
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.USER_URL)
                .param("userName", userName)
                .param("deviceLockCode", deviceLockCode)
                .paramMap(LoginCacheHelper.getmCurrentLoginParmas())
                .execute()
                .subscribeWith(new CommonRequestResult<UserBean>(context, UserBean.class,true) {
                    @Override
                    public void onSuccess(UserBean bean) {
                        // A null bean is ignored silently: in that case neither a success nor a
                        // failure reaches the view.
                        if (getView() != null && bean != null){
                            getView().getUserInfoSuccess(bean);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        // onError and requestFail both end in getUserFail with the code and
                        // message passed through unchanged.
                        if (getView() != null) {
                            getView().getUserFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getUserFail(errorCode,errorMsg);
                        }
                    }
                }));
    }

    @Override
    public void loginThird(Context context, String userEmail, String deviceLockCode) {
        // Same shape as getUserInfo, but it posts userEmail to the third-party login URL, and a
        // success here is also reported as getUserInfoSuccess.
        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.USER_THIRD_LOGIN_URL)
                .param("userEmail",userEmail)
                .param("deviceLockCode",deviceLockCode)
                .paramMap(LoginCacheHelper.getmCurrentLoginParmas())
                .execute()
                .subscribeWith(new CommonRequestResult<UserBean>(context, UserBean.class,true) {
                    @Override
                    public void onSuccess(UserBean bean) {
                        if (null != getView() && null != bean) {
                            getView().getUserInfoSuccess(bean);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            getView().getUserFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            getView().getUserFail(errorCode,errorMsg);
                        }
                    }
                }));
    }
}
