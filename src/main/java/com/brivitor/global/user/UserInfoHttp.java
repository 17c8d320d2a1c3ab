package com.brivitor.global.user;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.baselibrary.utils.GsonUtil;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.UserBean;

/**
 * The user's info from the global stack (user/getUserInfo.json, session in the base params), for
 * UserInfoManager.
 */
public class UserInfoHttp {

    public void getUserInfo(UserInfoListener listener) {
        RxHttpUtils
                .POST("user/getUserInfo.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII())
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        listener.getUserInfoSuccess(GsonUtil.gson().fromJson(jsonObject.toString(), UserBean.class));
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        listener.getUserInfoFail(errorMsg);
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        listener.getUserInfoFail(jsonObject.getString("resultMsg"));
                    }
                });
    }

    public interface UserInfoListener {
        void getUserInfoSuccess(UserBean userBean);

        void getUserInfoFail(String msg);
    }
}
