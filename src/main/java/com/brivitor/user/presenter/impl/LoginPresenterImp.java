/*
 * Runs a two-step password login. getKey posts the user name to fetch a KeyBean, and its success
 * handler calls login, which hashes the password with the key and posts the result to the user
 * endpoint. The login parameters are stored through LoginCacheHelper before that second request.
 * Results go to a LoginView held from the constructor, with separate view methods for each step's
 * errors, and both subscriptions are registered with addSubscribe.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.android.baselibrary.utils.MD5Util;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.helper.LoginCacheHelper;
import com.brivitor.user.presenter.LoginPresenter;
import com.brivitor.user.view.LoginView;
import com.brivitor.userapi.bean.KeyBean;
import com.brivitor.userapi.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImp extends LoginPresenter {
    private String TAG = "LoginPresenterImp";
    /**
     * Checked for null in each callback instead of getView(); if it is null when the key arrives,
     * login is never called.
     */
    private LoginView loginView;

    public LoginPresenterImp(LoginView loginView){
        this.loginView = loginView;
    }

    @Override
    public void getKey(Context context, String userName, String password) {
        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.LOGIN_KEY_URL)
                .param("userName",userName)
                .execute()
                .subscribeWith(new CommonRequestResult<KeyBean>(context, KeyBean.class,true) {
                    @Override
                    public void onSuccess(final KeyBean bean) {
                        if (loginView != null){
                            loginView.getKeySuccess(bean);
                            // Tells the view about the key first, then chains the second step with
                            // the context, userName and password captured from the first call.
                            login(context,bean, userName, password);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (loginView != null){
                            loginView.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (loginView != null){
                            loginView.onRequestFail(errorCode, errorMsg);
                        }
                    }
                }));
    }

    /**
     * 登录api
     * @param context context
     * @param bean bean
     */
    @Override
    public void login(Context context, KeyBean bean, String userName, String password){
        // bean must be non-null, because its signKey and userId feed the hash below.
        String key = bean.getSignKey();
        String userId = bean.getUserId();

        // token = MD5(MD5(userId + "##" + password) + signKey). For userId 7 and password abc, the
        // code hashes "7##abc", appends the signKey to that digest and hashes again, so this
        // request carries no plain password.
        String savedPwd = MD5Util.stringToMD5(userId+ "##"+ password);
        savedPwd = savedPwd + key;
        savedPwd = MD5Util.stringToMD5(savedPwd);

        Map<String, String> parmas = new HashMap<>();
        // The same map instance is cached twice: once while it is still empty, and again after
        // userName and token are put in.
        LoginCacheHelper.cacheLoginParmas(parmas);
        parmas.put("userName", userName);
        parmas.put("token", savedPwd);
        LoginCacheHelper.cacheLoginParmas(parmas);

        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.USER_URL)
                .param("token",savedPwd)
                .param("userName", userName)
                .execute()
                .subscribeWith(new CommonRequestResult<UserBean>(context, UserBean.class,true) {
            @Override
            public void onSuccess(UserBean bean) {
                if (loginView != null){
                    loginView.loginSuccess(bean);
                }
            }

            @Override
            protected void onError(int errorCode, String errorMsg) {
                if (loginView != null){
                    loginView.loginRequestError(errorCode, errorMsg);
                }
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (loginView != null){
                    loginView.loginRequestFail(errorCode, errorMsg);
                }
            }
        }));
    }
}
