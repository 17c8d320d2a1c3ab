/*
 * Tells the server that a pad has expired and relays the reply to a PadExpireView. postExpire
 * posts padCode, passed through baseParamII, to pad/padExpire.json? on the BaseOsfingerauth host.
 * It never calls startLoad or endLoad, so any loading state is the caller's job.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.PadExpireView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

public class PadExpirePresenterImpl implements PadExpirePresenter {
    private PadExpireView padExpireView;

    public PadExpirePresenterImpl(PadExpireView padExpireView) {
        this.padExpireView = padExpireView;
    }

    /**
     * 云机到期
     * @param padCode
     */
    @Override
    public void postExpire(String padCode) {
        Map<String, String> map = new HashMap<>();
        map.put("padCode", padCode);
        RxHttpUtils.POST("pad/padExpire.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    // Success carries no payload to the view: the JSONObject is dropped and only
                    // postExpirePadSuccess is called.
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (padExpireView != null) {
                            padExpireView.postExpirePadSuccess();
                        }
                    }

                    // onFail passes the code and string to postExpirePadFail; onError passes the
                    // raw JSONObject to postExpirePadError.
                    @Override
                    public void onFail(int i, String returncode) {
                        if (padExpireView != null) {
                            padExpireView.postExpirePadFail(i,returncode);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (padExpireView != null) {
                            padExpireView.postExpirePadError(jsonObject);
                        }
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
