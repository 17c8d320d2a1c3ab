package com.brivitor.global.net;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.net.callback.RequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the app's payment receiver on the global HTTP stack (BrivitorApi hosts and parameters).
 */
public class ApiService {

    private static final ApiService INSTANCE = new ApiService();

    public static ApiService getInstance() {
        return INSTANCE;
    }

    /**
     * Reports a PayPal order again to the server's PayPal order sync (BrivitorApi.syntony_p).
     */
    public void orderFailCallback(Context context, String orderId, String payPalId, final RequestCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("payId", payPalId);
        RxHttpUtils.POST(BrivitorApi.syntony_p).baseUrl(BrivitorApi.BaseOsfingerPay).addParams(BrivitorApi.baseParamII(map)).request(new ACallback<String>() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(JSONObject data) {
                callback.onErrorCode(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFailure(errMsg);
            }
        });
    }
}
