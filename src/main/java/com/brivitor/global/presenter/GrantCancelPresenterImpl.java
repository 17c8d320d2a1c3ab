/*
 * Revokes a pad's grant with one POST and reports the result to a GrantCancelView. grantCancel
 * calls startLoad, then sends padCode through baseParamII to grant/cancelPadGrant.json on the
 * BaseOsfingerauth host. Each callback calls endLoad before its result method, so the loading
 * state is closed on every outcome.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.GrantCancelView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

public class GrantCancelPresenterImpl implements GrantCancelPresenter {
    private GrantCancelView view;

    public GrantCancelPresenterImpl(GrantCancelView view) {
        this.view = view;
    }

    /**
     * 撤销授权
     *
     * @param padCode
     */
    @Override
    public void grantCancel(String padCode) {
        if (view != null) {
            view.startLoad();
        }
        // padCode is the only key specific to this request, and it is put even when null or empty;
        // nothing here validates it.
        Map<String, String> aCodeMap = new HashMap<>();
        aCodeMap.put("padCode", padCode);
        RxHttpUtils.POST("grant/cancelPadGrant.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(aCodeMap))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (view != null) {
                            view.endLoad();
                            view.grantCancelSuccess(jsonObject);
                        }
                    }

                    // onFail forwards the code and string to grantCancelError; onError forwards
                    // the raw JSONObject to grantCancelFail.
                    @Override
                    public void onFail(int i, String returncode) {
                        if (view != null) {
                            view.endLoad();
                            view.grantCancelError(i,returncode);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (view != null) {
                            view.endLoad();
                            view.grantCancelFail(jsonObject);
                        }
                    }
                });

    }

    /**
     * No cleanup; the view field is assigned only in the constructor.
     */
    @Override
    public void destroy() {

    }
}
