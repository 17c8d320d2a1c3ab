/*
 * Updates the password for an email account on the login service and reports the outcome to a
 * BindEmailView. bindEmailCreatePW shows loading and posts userEmail and pwd merged into the base
 * parameters. It then ends loading before every outcome callback. Failures with a code and message
 * and error bodies both reach bindEmailCreatePWFail, through its two overloads.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.BindEmailView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.utils.StringUtil;

public class BindEmailPresenterImpl implements BindEmailPresenter {

    private BindEmailView mView;


    public BindEmailPresenterImpl(BindEmailView view) {
        this.mView = view;
    }



    /**
     *   修改用户密码
     * @param userName
     * @param userPW
     */
    @Override
    public void bindEmailCreatePW(String userName,String userPW) {
        if (mView!=null){
            mView.startLoad();
        }

        // If StringUtil reports the name empty, an empty string is stored instead; the password
        // gets no such check and is put into the map exactly as given.
        if (StringUtil.isEmpty(userName)){
            userName="";
        }
        Map<String, String> params=new HashMap<>();
        params.put("userEmail",userName);
        params.put("pwd",userPW);


        PostRequest request = RxHttpUtils.POST("user/updateUserPwd.json").baseUrl(BrivitorApi.BaseOsfingerlogin);
        request.addParams(BrivitorApi.baseParamII(params)).request(new ACallback<String>() {
            // endLoad comes before the result in each callback, so the view leaves its loading
            // state before it reacts to the outcome.
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mView!=null){
                    mView.endLoad();
                    mView.bindEmailCreatePWFail(errorCode,errorMsg);
                }

            }

            @Override
            public void onSuccess(JSONObject data) {
                if (mView!=null){
                    mView.endLoad();
                    mView.bindEmailCreatePWSucessed(data);
                }
            }

            @Override
            public void onError(JSONObject errorData) {
                if (mView!=null){
                    mView.endLoad();
                    mView.bindEmailCreatePWFail(errorData);
                }
            }
        });

    }


    @Override
    public void destroy() {

    }
}
