/*
 * Asks the server for a pad's suspension-window data by sending four identifying fields of a
 * PadEntity. The answer goes to a PlayResponseView, with startLoad and endLoad around it.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.PlayResponseView;

import java.util.HashMap;

public class PlayPresenterImpl implements PlayPresenter {
    private PlayResponseView view;

    public PlayPresenterImpl(PlayResponseView view) {
        this.view = view;
    }

    @Override
    public void getSuspensionWindows(PadEntity padEntity) {
        // A null pad returns before startLoad, so no loading state opens and no view callback
        // fires.
        if (null == padEntity) return;

        if (view != null) {
            view.startLoad();
        }
        HashMap<String, String> param = new HashMap<>();
        // The pad's id, code, grade and grant status are sent as they are; getter values that are
        // null are still stored in the HashMap.
        param.put("padId", padEntity.getPadId());
        param.put("padCode", padEntity.getPadCode());
        param.put("padGrade", padEntity.getPadGrade());
        param.put("padGrantStatus", padEntity.getPadGrantStatus());
        RxHttpUtils
                .POST("pad/suspensionWindows.json")
                .addParams(BrivitorApi.baseParamII(param))
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        if (view != null) {
                            // endLoad runs first in every branch, closing the loading state before
                            // the result is handled.
                            view.endLoad();
                            view.getSuspensionWindowsSuccess(object);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view != null) {
                            view.endLoad();
                            // A transport failure gives a code and message; onError instead passes
                            // the whole error JSON to getSuspensionWindowsErrorCode.
                            view.getSuspensionWindowsFail(code, msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject object) {
                        if (view != null) {
                            view.endLoad();
                            view.getSuspensionWindowsErrorCode(object);
                        }
                    }
                });
    }

    /**
     * Leaves view set, so responses after destroy still reach it.
     */
    @Override
    public void destroy() {

    }
}
