/*
 * Sends one of two pad-binding requests and reports the result to an ApplyExperView. thirdApplyPad
 * and bindTastePad build the same key-value form, with grade fixed at 2 and options added only
 * when non-empty, and differ only in the target URL. Each request goes through NetworkManager's
 * key-value POST builder and is subscribed with an HttpJsonRequestResult built on the caller's
 * context. Its three callbacks map to the view's success, error and fail methods.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpJsonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.global.view.ApplyExperView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.utils.StringUtil;

public class ApplyExperPresenterImpl implements ApplyExperPresenter {
    /**
     * Package-visible and set only by the constructor; with a null view each method still sends
     * its request but shows nothing.
     */
    ApplyExperView view;

    public ApplyExperPresenterImpl(ApplyExperView view) {
        this.view = view;
    }

    @Override
    public void thirdApplyPad(Context context, String goodPadType, String options) {
        if(null != view){
            view.startLoad();
           }
        Map<String,String> map = new HashMap<>();
        // Both methods send this same fixed grade value with every bind request.
        map.put("grade","2");
        // When StringUtil treats options as empty, the key is left out of the form rather than
        // sent blank.
        if(!StringUtil.isEmpty(options))
            map.put("goodsOptionsTypeValueJson",options);

        PostKeyValueRequest.Builder builder = NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.THIRD_BIND_PAD_URL);
        // Subscribing starts the request; the callbacks run later, which is why each one checks
        // the view for null.
        builder.paramMap(map).execute().subscribe(new HttpJsonRequestResult(context, true) {

            @Override
            public void onSuccess(JSONObject result) {
                if(null != view)
                    view.bindExpPadSuccess(result);
            }

            @Override
            protected void onError(int errorCode, String responseSuccess) {
                if(null != view)
                    view.bindExpPadError(errorCode,responseSuccess);
            }

            @Override
            public void requestFail(int errorCode, String error) {
                if(null != view)
                    view.bindExpPadFail(errorCode,error);
            }
          });
    }

    @Override
    public void bindTastePad(Context context, String goodPadType, String options) {
        if(null != view){
            view.startLoad();
        }
        Map<String,String> map = new HashMap<>();
        map.put("grade","2");
        if(!StringUtil.isEmpty(options))
            map.put("goodsOptionsTypeValueJson",options);

        PostKeyValueRequest.Builder builder = NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.NEW_BIND_TASTE_PAD_URL);
        builder.paramMap(map).execute().subscribe(new HttpJsonRequestResult(context, true) {

            @Override
            public void onSuccess(JSONObject result) {
                if(null != view)
                    view.bindExpPadSuccess(result);
            }

            @Override
            protected void onError(int errorCode, String responseSuccess) {
                if(null != view)
                    view.bindExpPadError(errorCode,responseSuccess);
            }

            @Override
            public void requestFail(int errorCode, String error) {
                if(null != view)
                    view.bindExpPadFail(errorCode,error);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
