/*
 * Loads the login-record list page by page, and the detail of a single record, over HTTP POST,
 * reporting to a SignRecordView. Each request calls startLoad before sending and endLoad in each
 * of its three callbacks, so the loading indicator is closed however the request ends. Both
 * requests go to BaseOsfingerlogin with parameters wrapped by BrivitorApi.baseParamII.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.SignRecordView;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录记录Presenter
 */
public class SignRecordPresenterImpl implements SignRecordPresenter {
    /**
     * Set only by the constructor; destroy leaves it as it is, so it is null only if null was
     * passed in.
     */
    private SignRecordView view;

    public SignRecordPresenterImpl(SignRecordView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void getSignRecord(int pageNum) {
        // When there is no view, startLoad is skipped and the callbacks skip endLoad too, so the
        // two calls stay paired.
        if (view != null)
            view.startLoad();
        Map<String, String> map = new HashMap<>();
        // The page number is sent as decimal text, so page 2 becomes "2"; there is no range check
        // here, and 0 or negative values are sent unchanged.
        map.put("pageNum", String.valueOf(pageNum));
        RxHttpUtils.POST("user/getLatestLoginList.json").baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    // A transport failure goes to getSignRecordsError with both code and message,
                    // while a JSON error reply goes to getSignRecordsFail.
                    @Override
                    public void onFail(int code, String msg) {
                        if (view != null) {
                            view.endLoad();
                            view.getSignRecordsError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (view != null) {
                            // endLoad runs before the result method, so the indicator is already
                            // down when the view handles the data.
                            view.endLoad();
                            view.getSignRecordsSucessed(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (view != null) {
                            view.endLoad();
                            view.getSignRecordsFail(jsonObject);
                        }
                    }
                });
    }

    @Override
    public void getSignRecordDetail(String logId) {
        if (view != null)
            view.startLoad();
        Map<String, String> map = new HashMap<>();
        // logId is put unchecked, so a null id reaches baseParamII as a null map value.
        map.put("logId", logId);
        RxHttpUtils.POST("user/getLatestLogin.json").baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    // Same split as getSignRecord: onFail goes to getSignRecordDetailError with
                    // code and message, and onError goes to getSignRecordDetailFail with the JSON.
                    @Override
                    public void onFail(int code, String msg) {
                        if (view != null) {
                            view.endLoad();
                            view.getSignRecordDetailError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (view != null) {
                            view.endLoad();
                            view.getSignRecordDetailSucessed(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (view != null) {
                            view.endLoad();
                            view.getSignRecordDetailFail(jsonObject);
                        }
                    }
                });
    }
}
