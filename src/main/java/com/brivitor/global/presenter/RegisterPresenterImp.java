/*
 * Sends sign-up and sign-up email-code requests through RxHttpUtils and passes each outcome to a
 * RegisterView. Both wrap the caller's map with BrivitorApi.baseParam rather than baseParamII.
 * Sign-up targets the login base URL and the email code the auth base URL, and only sign-up shows
 * a loading state.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.RegisterView;

import java.util.Map;

public class RegisterPresenterImp implements RegisterPresenter {
    private Context context;
    private RegisterView registerView;

    public RegisterPresenterImp(Context context, RegisterView registerView) {
        this.context = context;
        this.registerView = registerView;
    }

    @Override
    public void destroy() {
        // After destroy every callback's null check fails, so late responses are dropped.
        registerView = null;
    }

    @Override
    public void register(Map<String, String> param) {
        // startLoad pairs with endLoad in each of the three callbacks below, so the loading state
        // closes once any callback fires.
        if (registerView != null) {
            registerView.startLoad();
        }
        RxHttpUtils
                .POST("user/v2/signup.json?")
                .baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(BrivitorApi.baseParam(param))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (registerView != null) {
                            registerView.endLoad();
                            // Only the message reaches registerFail; the code from onFail is
                            // dropped.
                            registerView.registerFail(msg);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        if (registerView != null) {
                            registerView.endLoad();
                            registerView.registerSuccess(object);
                        }
                    }

                    @Override
                    public void onError(JSONObject object) {
                        if (registerView != null) {
                            registerView.endLoad();
                            // The server's error JSON goes whole to registerErrorCode for the view
                            // to read.
                            registerView.registerErrorCode(object);
                        }
                    }
                });
    }


    @Override
    public void sendEmailCode(Map<String, String> param) {
        // There is no startLoad or endLoad here, so the view shows no loading state for this
        // request.
        RxHttpUtils
                .POST("email/sendSignUpEmail.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParam(param))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (registerView != null) {
                            registerView.sendRegisterCodeFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        if (registerView != null) {
                            registerView.sendRegisterCodeSucess(object);
                        }
                    }

                    @Override
                    public void onError(JSONObject object) {
                        if (registerView != null) {
                            // Both failure kinds use sendRegisterCodeFail: transport failures
                            // through the code-and-message overload, server errors through the
                            // JSON one.
                            registerView.sendRegisterCodeFail(object);
                        }
                    }
                });
    }
}
