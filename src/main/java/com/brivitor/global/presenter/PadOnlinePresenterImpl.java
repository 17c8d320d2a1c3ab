/*
 * Fetches a paged device list, removes a device and sets a device lock, reporting each outcome to
 * a PadOnlineView. Each call runs startLoad, then posts through baseParamII to the
 * BaseOsfingerauth base URL. When the reply comes, it calls endLoad and then the view method for
 * that outcome. onFail goes to the view's Error-suffixed method with the numeric code and message,
 * and onError goes to its Fail-suffixed method with the JSON payload. getDeviceList and
 * removeDevice build their maps from one argument, while setDeviceLock posts the caller's map.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.PadOnlineView;

import java.util.HashMap;
import java.util.Map;

/**
 * destroy clears the view, so callbacks that arrive after destroy do nothing. The null checks also
 * cover a view that was passed in as null.
 */
public class PadOnlinePresenterImpl implements PadOnlinePresenter {
    private PadOnlineView view;

    public PadOnlinePresenterImpl(PadOnlineView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void getDeviceList(int pageNum) {
        if (view != null) {
            view.startLoad();
        }
        Map<String, String> map = new HashMap<>();
        // The page number is sent as decimal text, so page 2 becomes "2". There is no range check,
        // so 0 or a negative number is sent as is.
        map.put("pageNum", String.valueOf(pageNum));
        RxHttpUtils
                .POST("exceptional/getDeviceList.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (view != null) {
                            view.endLoad();
                            view.getDeviceListSucessed(data);
                        }
                    }


                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (view != null) {
                            view.endLoad();
                            // Unlike OrdersPresenterImp and MessagePresenterImp, failure here
                            // gives the view the numeric code as well as the message, so the view
                            // can branch on it.
                            view.getDeviceListError(currentCode, msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (view != null) {
                            view.endLoad();
                            view.getDeviceListFail(data);
                        }
                    }
                });
    }

    @Override
    public void removeDevice(final String userDeviceId) {
        if (view != null) {
            view.startLoad();
        }
        Map<String, String> map = new HashMap<>();
        // A null id is put in as is. The map is built fresh, so only this key is passed to
        // baseParamII.
        map.put("userDeviceId", userDeviceId);
        RxHttpUtils
                .POST("exceptional/removeDevice.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (view != null) {
                            view.endLoad();
                            view.removeDeviceSucessed(data, userDeviceId);
                        }
                    }


                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (view != null) {
                            view.endLoad();
                            view.removeDeviceError(currentCode, msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (view != null) {
                            view.endLoad();
                            view.removeDeviceFail(data);
                        }
                    }
                });
    }

    @Override
    public void setDeviceLock(Map<String, String> params) {
        if (view != null) {
            // The lock parameters come entirely from the caller; the keys the endpoint needs are
            // not set here.
            view.startLoad();
        }
        RxHttpUtils
                .POST("exceptional/setDeviceLock.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (view != null) {
                            view.endLoad();
                            // endLoad comes before each result call, so the loading state closes
                            // before the view reacts, on all three outcomes.
                            view.setDeviceLockSucessed(data);
                        }
                    }


                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (view != null) {
                            view.endLoad();
                            view.setDeviceLockError(currentCode, msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (view != null) {
                            view.endLoad();
                            view.setDeviceLockFail(data);
                        }
                    }
                });
    }
}
