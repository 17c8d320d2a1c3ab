/*
 * Sends a reset command for one pad to the command server and passes the outcome to a
 * PadResetView. reset builds the request parameters from the pad's code and posts them. Each of
 * the three callback paths forwards the response to the matching view method. Unlike the other
 * presenters here, it never calls startLoad or endLoad on its view.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.PadResetView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import brivitor.netlibrary.bean.DeviceBean;
import com.android.basecomp.httpRx.callback.ACallback;
import brivitor.netlibrary.utils.StringUtil;

public class PadResetPresenterImpl implements PadResetPresenter {
    /**
     * Receives every result of reset; each callback checks it for null before use.
     */
    private PadResetView resetView;

    public PadResetPresenterImpl(PadResetView resetView) {
        this.resetView = resetView;
    }

    @Override
    public void reset(DeviceBean.PadListBean myBean) {
        Map<String, String> params = new HashMap<>();
        // A null or empty pad code leaves the padCode key out, but the request is still sent.
        if (!StringUtil.isEmpty(myBean.getPadCode())) {
            params.put("padCode", myBean.getPadCode());
        }
        // The map passes through BrivitorApi.baseParamII, and its result becomes the request
        // parameters.
        RxHttpUtils.POST("command/resetPad.html?")
                .baseUrl(BrivitorApi.BaseCommand)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    // onSuccess and onError hand the JSON body to the view as is, while onFail
                    // passes an error code and message.
                    @Override
                    public void onSuccess(JSONObject t) {
                        if (null != resetView) {
                            resetView.resetSuccess(t);
                        }
                    }

                    @Override
                    public void onError(JSONObject t) {
                        if (null != resetView) {
                            resetView.resetError(t);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (null != resetView) {
                            resetView.resetFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
