/*
 * Posts a request for page 1 of sapphire transactions to the auth base URL, with the map wrapped
 * by baseParamII. It holds no view or other state, so destroy has nothing to release. It also
 * declares a nested listener interface whose single method takes a long.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;

import java.util.HashMap;
import java.util.Map;

public class SapphirePresenterImpl implements SapphirePresenter {


    @Override
    public void destroy() {
    }

    @Override
    public void getSapphireSum() {
        Map<String, String> map = new HashMap<>();
        // The page is fixed at "1" and passed as a string, since the map holds only strings.
        map.put("pageNum", "1");
        RxHttpUtils.POST("sapphire/getTransactions.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int i, String s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {

                    }
                });


    }

    public interface SnapphireListener {
        void onRnapphireResult(long value);
    }
}
