/*
 * Sends a new nickname to the auth base URL, wrapped by baseParamII, and reports the result to a
 * SetNickNameView. setNickName shows loading first, and each callback ends loading before calling
 * the matching result method.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.SetNickNameView;

import java.util.HashMap;
import java.util.Map;

public class SetNickNamePresenterImpl implements SetNickNamePresenter{

    private SetNickNameView mView;


    public SetNickNamePresenterImpl(SetNickNameView mView) {
        this.mView = mView;
    }




    @Override
    public void setNickName(String nickname) {
        if (mView != null) {
            mView.startLoad();
        }

        Map<String, String> map = new HashMap<>();
        // The nickname is sent as given, with no empty or length check here.
        map.put("nickName", nickname);
        RxHttpUtils.POST("user/updateNickName.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII( map))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int i, String s) {

                        if (mView != null) {
                            mView.endLoad();
                            // onFail (code and message) and onError (JSON object) both report
                            // through overloads of setNickNameFail.
                            mView.setNickNameFail(i,s);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        if (mView != null) {
                            mView.endLoad();
                            mView.setNickNameSucessed(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {

                        if (mView != null) {
                            mView.endLoad();
                            mView.setNickNameFail(jsonObject);
                        }
                    }
                });

    }

    @Override
    public void destroy() {

    }
}
