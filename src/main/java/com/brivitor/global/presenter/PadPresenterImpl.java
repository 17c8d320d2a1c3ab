/*
 * Requests the user's pad list for the restart screen and reports each outcome to a
 * PadRestartView, bracketing the call with startLoad and endLoad. destroy drops the view so late
 * responses are ignored.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.PadRestartView;

import java.util.HashMap;
import java.util.Map;

public class PadPresenterImpl implements PadPresenter {
    private PadRestartView view;

    public PadPresenterImpl(PadRestartView view) {
        this.view = view;
    }

    @Override
    public void getPadforRestarts( int pageNum) {
        if (view != null) {
            view.startLoad();
        }
        Map<String, String> param = new HashMap<>();
        // Fixed filters are type 4, grantControl 1 and scene 1; only pageNum varies between calls.
        param.put("type", "4");
        param.put("pageNum", String.valueOf(pageNum));
        param.put("grantControl", "1");
        param.put("scene", "1");
        RxHttpUtils
                .POST("pad/getUserPadInfo.json")
                .addParams(BrivitorApi.baseParamII(param))
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        if (view != null) {
                            // endLoad precedes each result callback, so the loading state is
                            // closed on all three outcomes.
                            view.endLoad();
                            view.getPadforRestartSuccess(object);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view != null) {
                            view.endLoad();
                            // onFail's code and message go to getPadforRestartError, while the
                            // server's error JSON from onError goes to getPadforRestartFail.
                            view.getPadforRestartError(code, msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject object) {
                        if (view != null) {
                            view.endLoad();
                            view.getPadforRestartFail(object);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // Clearing the view makes every callback's null check skip, so responses after destroy
        // touch nothing.
        view = null;
    }
}
