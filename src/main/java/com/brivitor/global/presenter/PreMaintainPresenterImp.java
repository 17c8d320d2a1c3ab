/*
 * Reports a maintenance task id to the server's read-log endpoint and then signals the view.
 * readMaintainLog posts the id under the padMaintainTaskId key. All three callback paths run the
 * same two view calls, endLoad and then onReadMaintainCompile. The view therefore gets the same
 * signal whether the request succeeded, returned an error body or failed.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.PreMaintainView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import brivitor.netlibrary.utils.StringUtil;

public class PreMaintainPresenterImp implements PreMaintainPresenter {
    /**
     * Callbacks test this for null before calling it.
     */
    private PreMaintainView preMaintainView;
    public PreMaintainPresenterImp(PreMaintainView preMaintainView) {
        this.preMaintainView = preMaintainView;
    }

    @Override
    public void readMaintainLog(String task_id) {
        Map<String, String> params = new HashMap<>();
        // A null or empty id omits padMaintainTaskId, and the post still goes out with only the
        // base parameters.
        if (!StringUtil.isEmpty(task_id)) {
            params.put("padMaintainTaskId", task_id);
        }
        RxHttpUtils.POST("pad/saveReadMaintainLog.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    // The callbacks ignore the response content: t, errorCode and errorMsg are not
                    // read.
                    @Override
                    public void onSuccess(JSONObject t) {
                        if (null != preMaintainView){
                            // endLoad runs before onReadMaintainCompile in every branch, so the
                            // view has left its loading state when it handles completion.
                            preMaintainView.endLoad();
                            preMaintainView.onReadMaintainCompile();
                        }
                    }

                    @Override
                    public void onError(JSONObject t) {
                        if (null != preMaintainView){
                            preMaintainView.endLoad();
                            preMaintainView.onReadMaintainCompile();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (null != preMaintainView){
                            preMaintainView.endLoad();
                            preMaintainView.onReadMaintainCompile();

                        }
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
