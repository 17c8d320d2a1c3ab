/*
 * Sends one purchase-flow trace record to the server as a form POST. The seven arguments become
 * string fields, are wrapped by the shared base-parameter builder and posted to the trajectory
 * endpoint. The callbacks are empty, so the caller gets no result and nothing is retried.
 */
package com.brivitor.global.log;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

/**
 * Description:  google pay log 帮助类
 */

public class GooglePayLogHelper {
    public static void report(int type, String goodsId, String orderNo, String consumerCode, String padCode, int buyStatus, String note) {
        // Keys differ from the parameter names: orderNo is sent as orderId, consumerCode as outId,
        // buyStatus as status and note as remark.
        Map<String,String> maps = new HashMap<>();
        maps.put("type",String.valueOf(type));
        maps.put("goodsId",goodsId);
        maps.put("orderId",orderNo);
        maps.put("outId",consumerCode);
        maps.put("padCode",padCode);
        maps.put("status",String.valueOf(buyStatus));
        maps.put("remark",note);
        RxHttpUtils.POST("trajectory/userBuyTrajectory.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(maps))
                .request(new ACallback<String>() {
                             @Override
                             public void onSuccess(JSONObject data) {

                             }

                             @Override
                             public void onError(JSONObject error) {

                             }

                             @Override
                             public void onFail(int errorCode, String errorMsg) {

                             }
                         }
                );
    }

}
