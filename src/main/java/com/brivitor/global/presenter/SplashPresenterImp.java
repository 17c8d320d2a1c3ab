/*
 * Requests the currently valid activity picture for the splash screen and reports the outcome to a
 * SplashView; destroy clears the view so that later responses are ignored.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.SplashView;

import java.util.Map;

public class SplashPresenterImp implements SplashPresenter {

    private SplashView splashView;
    private Context context;

    public SplashPresenterImp(Context context, SplashView splashView) {
        this.context = context;
        this.splashView = splashView;
    }

    @Override
    public void destroy() {
        splashView = null;
    }

    @Override
    public void getPicture(Map<String, String> map) {
        // retryCount(1) and connectTimeOut(3) limit how long an unreachable server can delay the
        // callback, in the units RxHttpUtils uses; the other requests shown here set no timeout.
        RxHttpUtils.POST("activity/getValidActivityPicture.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .retryCount(1)
                .connectTimeOut(3)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (splashView != null) {
                            splashView.getPictureFail(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (splashView != null) {
                            splashView.getPictureSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (splashView != null) {
                            splashView.getPictureError(jsonObject);
                        }
                    }
                });
    }
}
