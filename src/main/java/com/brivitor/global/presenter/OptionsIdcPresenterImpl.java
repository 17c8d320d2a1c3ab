/*
 * Loads IDC lists from two endpoints and delivers them to one IdcView through the same three
 * methods, so the view cannot tell which request a result came from. getIdcs posts only the base
 * parameters, while getIdcsByRedeemCode adds the redeem code. Both parse a success body into
 * IdcBean and pass on only its resultInfo. Neither touches the view's loading state.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.GsonUtil;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.IdcBean;
import com.brivitor.global.view.IdcView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

public class OptionsIdcPresenterImpl implements OptionsIdcPresenter {
    /**
     * Package-private and not final, so code in this package can replace the view after
     * construction.
     */
    IdcView idcView;

    public OptionsIdcPresenterImpl(IdcView idcView) {
        this.idcView = idcView;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getIdcs() {

        RxHttpUtils.POST("pad/getPadIdc.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII())
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        if (idcView != null) {
                            // Parsing happens only when a view is present, by turning the fastjson
                            // object back into a string for Gson.
                            IdcBean idcBean = GsonUtil.gson().fromJson(jsonObject.toString(), IdcBean.class);
                            idcView.getIdcSuccess(idcBean.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (idcView != null) {
                            // Defaults to an empty string, so a failure while reading resultMsg
                            // still lets the code reach the view; resultCode is read without this
                            // guard.
                            String errorMsg = "";
                            try {
                                errorMsg = jsonObject.getString("resultMsg");
                            } catch (Exception e) {
                            }
                            idcView.getIdcFail(jsonObject.getInteger("resultCode"), errorMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (idcView != null) {
                            idcView.getIdcError(errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void getIdcsByRedeemCode(String redeemCode) {

        Map<String, String> map = new HashMap<>();
        // The redeem code is sent under the key code.
        map.put("code", redeemCode);

        RxHttpUtils.POST("activation/getIdcListByActivation.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        if (idcView != null) {
                            IdcBean idcBean = GsonUtil.gson().fromJson(jsonObject.toString(), IdcBean.class);
                            idcView.getIdcSuccess(idcBean.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (idcView != null) {
                            // Here resultMsg is read directly, without the empty-string fallback
                            // used in getIdcs.
                            idcView.getIdcFail(jsonObject.getInteger("resultCode"), jsonObject.getString("resultMsg"));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (idcView != null) {
                            idcView.getIdcError(errorCode, errorMsg);
                        }
                    }
                });
    }
}
