/*
 * Binds a pad by redeeming a grant code and wraps the request in the view's loading state.
 * bindDevice calls startLoad, then posts grantCode, passed through baseParamII, to
 * grant/v2/bindPadByGrantCode.json on the BaseOsfingerauth host. Every callback path that reaches
 * the view calls endLoad before reporting, so each startLoad is matched by one endLoad.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.BindDeviceByGtantView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

public class BindDeviceByAuthioriCodePresenterImpl implements BindDeviceByAuthioriCodePresenter {

    private BindDeviceByGtantView view;

    public BindDeviceByAuthioriCodePresenterImpl(BindDeviceByGtantView view) {
        this.view = view;
    }

    /**
     * @param grantCode 授权码绑定
     */
    @Override
    public void bindDevice(String grantCode) {
        if (view != null) {
            view.startLoad();
        }
        // grantCode is the only key specific to this request, and the map is passed through
        // baseParamII before it is posted; nothing here checks the code's value.
        Map<String, String> codeMap = new HashMap<>();
        codeMap.put("grantCode", grantCode);
        RxHttpUtils.POST("grant/v2/bindPadByGrantCode.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(codeMap))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (view == null) {
                            return;
                        }
                        view.endLoad();
                        view.bindSuccessByGrant();
                    }

                    // onFail passes the numeric code and the returned code string to
                    // bindSuccessByError, while onError hands the raw JSONObject to
                    // bindSuccessByFail.
                    @Override
                    public void onFail(int i, String returncode) {
                        if (view != null) {
                            view.endLoad();
                            view.bindSuccessByError(i,returncode);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (view == null) {
                            return;
                        }
                        view.endLoad();
                        view.bindSuccessByFail(jsonObject);
                    }
                });
    }

    @Override
    public void destroy() {

    }

}
