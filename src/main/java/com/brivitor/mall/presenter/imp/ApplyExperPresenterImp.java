/*
 * Posts the two kinds of trial pad request and passes the outcome to the bound view. bindTastePad
 * and thirdApplyPad build the same form parameters and differ only in the URL. Both report through
 * the same three view callbacks: bindExpPadSuccess with the parsed JSON for success,
 * bindExpPadError for onError, and bindExpPadFail for requestFail.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpJsonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.mall.presenter.ApplyExperPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 类说明：申请体验
 */
public class ApplyExperPresenterImp extends ApplyExperPresenter {

    @Override
    public void bindTastePad(Context mContext, String suitId, String goodsOptionsTypeValueJson, String categoryCode) {
        // grade is always "2". The options JSON is sent only when it is non-empty, and
        // categoryCode is sent under the key gameId.
        Map<String, String> params = new HashMap<>();
        params.put("grade", "2");
        if (!TextUtils.isEmpty(goodsOptionsTypeValueJson)) {
            params.put("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson);
        }
        params.put("gameId", categoryCode);
        ((PostKeyValueRequest.Builder) NetworkManager.getInstance().postKeyValue().url(UrlConstant.NEW_BIND_TASTE_PAD_URL))
                .paramMap(params)
                .execute()
                .subscribe(new HttpJsonRequestResult(mContext, true) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // getView() is read again when the response arrives, and the result is
                        // dropped if no view is bound then.
                        if (getView() != null) {
                            getView().bindExpPadSuccess(jsonObject);
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().bindExpPadError(code, message);
                        }
                    }

                    // requestFail and onError go to different view callbacks, so the view can tell
                    // the two failure kinds apart.
                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().bindExpPadFail(code, message);
                        }
                    }
                });
    }

    @Override
    public void thirdApplyPad(Context mContext, String suitId, String goodsOptionsTypeValueJson, String categoryCode) {
        // Same parameters as bindTastePad; only the URL differs.
        Map<String, String> params = new HashMap<>();
        params.put("grade", "2");
        if (!TextUtils.isEmpty(goodsOptionsTypeValueJson)) {
            params.put("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson);
        }
        params.put("gameId", categoryCode);
        ((PostKeyValueRequest.Builder) NetworkManager.getInstance().postKeyValue().url(UrlConstant.THIRD_BIND_PAD_URL))
                .paramMap(params)
                .execute()
                .subscribe(new HttpJsonRequestResult(mContext, true) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The view callbacks are the same as in bindTastePad, so the view cannot
                        // tell which of the two requests a result answers.
                        if (getView() != null) {
                            getView().bindExpPadSuccess(jsonObject);
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().bindExpPadError(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().bindExpPadFail(code, message);
                        }
                    }
                });

    }
}
