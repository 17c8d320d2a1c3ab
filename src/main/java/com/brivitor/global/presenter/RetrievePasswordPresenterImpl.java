/*
 * Submits a new password for an email address to the login base URL and reports the result to a
 * RetrievePasswordView. updatePassword shows loading and builds the userEmail and pwd map. It
 * wraps the map with one of two base parameter sets, chosen by Constant.RESET_PASSWORD_TYPE. Each
 * callback ends loading before passing on the outcome. destroy drops the view, and after that the
 * null checks keep late callbacks from reaching anything.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.RetrievePasswordView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.utils.StringUtil;

public class RetrievePasswordPresenterImpl implements RetrievePasswordPresenter {
    private RetrievePasswordView mView;


    public RetrievePasswordPresenterImpl(RetrievePasswordView mView) {
        this.mView = mView;
    }


    @Override
    public void updatePassword(String email, String psw) {
        if (mView != null) {
            mView.startLoad();
        }
        if(StringUtil.isEmpty(email))
        {
            email ="";
        }


        Map<String, String> map = new HashMap<>();
        map.put("userEmail", email);
        // psw is put as given; only the email gets the empty-string substitute.
        map.put("pwd", psw);

        // Starts empty, so a type other than 16 or 32 posts an empty map without userEmail or pwd.
        Map<String,String> paramsMap = new HashMap<>();

        // the reset type decides which base parameter set is sent
        if(Constant.RESET_PASSWORD_TYPE == 16)
        {
            paramsMap = BrivitorApi.baseParamII(map);
        }
        else if(Constant.RESET_PASSWORD_TYPE == 32)
        {
            paramsMap = BrivitorApi.baseParam(map);
        }
        RxHttpUtils.POST("user/updateUserPwd.json")
                .baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(paramsMap)
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int i, String s) {

                        if (mView != null) {
                            // In every callback endLoad is called before the result method.
                            mView.endLoad();
                            mView.updatePasswordFail(i, s);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        if (mView != null) {
                            mView.endLoad();
                            mView.updatePasswordSucessed(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.updatePasswordFail(jsonObject);
                        }
                    }
                });
    }


    @Override
    public void destroy() {
        mView = null;
    }

}
