/*
 * Runs the two device-lock checks against the login service and reports the results to a
 * DeviceVerView. Each method shows loading and builds a map from its arguments. It then overlays
 * the cached current login parameters from LoginCacheHelper and merges the result into the base
 * parameters. Every callback ends loading before reporting. getUserInfo reports through the
 * getUser methods and loginThird through the loginByGoogle methods; on failure, only loginThird
 * drops the error code.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.user.helper.LoginCacheHelper;
import com.brivitor.global.view.DeviceVerView;

import java.util.HashMap;
import java.util.Map;

public class DeviceVerPresenterImpl implements DeviceVerPresenter{

    /**
     * Set once by the constructor and kept by destroy, so callbacks can still reach the view after
     * destroy is called.
     */
    private DeviceVerView verView;

    public DeviceVerPresenterImpl(DeviceVerView verView) {
        this.verView = verView;
    }

    /**
     * 请求账号信息
     *
     * @param userName
     * @param deviceLockCode
     */
    @Override
    public void getUserInfo(String userName,String deviceLockCode) {
        if(null != verView){verView.startLoad();}
        Map<String, String> params = new HashMap<>();
        params.put("userName",userName);
        params.put("deviceLockCode",deviceLockCode);
        // putAll runs last, so a cached entry with the key userName or deviceLockCode replaces the
        // caller's value.
        params.putAll(LoginCacheHelper.getmCurrentLoginParmas());
        PostRequest request = RxHttpUtils.POST("user/v2/getUser.json?").baseUrl(BrivitorApi.BaseOsfingerlogin);
        // Retries are switched off for this lookup, while loginThird keeps the request's default
        // retry count.
        request.retryCount(0);
        request.addParams(BrivitorApi.baseParam(params)).request(new ACallback<String>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (verView!=null){
                    verView.endLoad();
                    verView.getUserError(errorCode,errorMsg);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (verView!=null){
                    verView.endLoad();
                    verView.getUserInfoSuccess(data);
                }
            }

            @Override
            public void onError(JSONObject errorData) {
                if (verView!=null){
                    verView.endLoad();
                    verView.getUserFail(errorData);
                }
            }
        });
    }

    @Override
    public void loginThird(String emailAddress,String deviceCode) {
        if(null != verView)
            verView.startLoad();
        Map<String, String> params = new HashMap<>();
        params.put("deviceLockCode",deviceCode);
        params.put("userEmail",emailAddress);
        // Same overlay order as getUserInfo: cached login values win over the arguments on any
        // shared key.
        params.putAll(LoginCacheHelper.getmCurrentLoginParmas());
        PostRequest request = RxHttpUtils.POST("user/v2/thirdLogin.json?").baseUrl(BrivitorApi.BaseOsfingerlogin);
        request.addParams(BrivitorApi.baseParam(params)).request(new ACallback<String>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (verView!=null){
                    verView.endLoad();
                    // Only the message reaches the view here; the error code is dropped, unlike
                    // getUserError above.
                    verView.loginByGoogleFail(errorMsg);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (verView!=null){
                    verView.endLoad();
                    verView.loginByGoogleSuccess(data);
                }
            }

            @Override
            public void onError(JSONObject errorData) {
                if (verView!=null){
                    verView.endLoad();
                    verView.loginByGoogleError(errorData);
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
