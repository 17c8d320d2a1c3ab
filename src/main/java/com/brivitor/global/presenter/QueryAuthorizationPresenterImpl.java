/*
 * Loads grant data from the grant endpoints and shows it on a QueryAuthorizationView. Each public
 * method calls startLoad, builds a parameter map and posts it through BrivitorApi.baseParamII.
 * Every callback ends with endLoad before the result method, so each started load is closed on all
 * three paths. getGrant and getGrants send the same request and report through the same
 * getAuthorization* view methods. getGrantInfo reports through the getGrantInfo* methods instead.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.AuthoriListBean;
import com.brivitor.global.bean.GrantInfo;
import com.brivitor.global.view.QueryAuthorizationView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.baselibrary.utils.GsonUtil;
import com.android.basecomp.httpRx.callback.ACallback;

public class QueryAuthorizationPresenterImpl implements QueryAuthorizationPresenter {
    /**
     * Checked for null both before startLoad and in each callback.
     */
    private QueryAuthorizationView view;

    public QueryAuthorizationPresenterImpl(QueryAuthorizationView queryAuthorizationView) {
        this.view = queryAuthorizationView;
    }

    @Override
    public void getGrant(final int grantType) {
        if (null != view) {
            view.startLoad();
        }
        Map<String, String> params = new HashMap<>();
        // The type is sent as its decimal text; for example, grantType 3 becomes "3".
        params.put("grantType", String.valueOf(grantType));
        RxHttpUtils.POST("grant/getPadList.json").baseUrl(BrivitorApi.BaseOsfingerauth).addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject t) {
                        // A body that Gson cannot map to AuthoriListBean is caught, and null is
                        // passed to getAuthorizationSuccess. That success handler must therefore
                        // accept null.
                        AuthoriListBean authoriListBean = null;
                        try {
                            authoriListBean = GsonUtil.gson().fromJson(t.toString(), AuthoriListBean.class);
                        } catch (Exception e) {
                            authoriListBean = null;
                        }
                        if (null != view) {
                            view.endLoad();
                            view.getAuthorizationSuccess(authoriListBean);
                        }
                    }

                    // The JSON error body goes to getAuthorizationFail, while onFail's code and
                    // message go to getAuthorizationError. Keep this crossed naming when adding
                    // handlers.
                    @Override
                    public void onError(JSONObject t) {
                        if (null != view) {
                            view.endLoad();
                            view.getAuthorizationFail(t);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (null != view) {
                            view.endLoad();
                            view.getAuthorizationError(errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void getGrantInfo(String grantId, String padCode, String grantCodeId) {
        if (null != view) {
            view.startLoad();
        }
        // All three ids are put even when null, since HashMap accepts null values; what
        // baseParamII does with them decides what is sent.
        Map<String, String> params = new HashMap<>();
        params.put("grantId", grantId);
        params.put("padCode", padCode);
        params.put("grantCodeId", grantCodeId);
        RxHttpUtils.POST("grant/getPadGrantInfo.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject t) {
                        // The response JSON is re-serialised with toString and parsed by Gson into
                        // GrantInfo.
                        GrantInfo grantInfo = GsonUtil.gson().fromJson(t.toString(), GrantInfo.class);
                        if (null != view) {
                            view.endLoad();
                            view.getGrantInfoSuccess(grantInfo);
                        }
                    }

                    @Override
                    public void onError(JSONObject t) {
                        if (null != view) {
                            view.endLoad();
                            view.getGrantInfoFail(t);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (null != view) {
                            view.endLoad();
                            view.getGrantInfoError(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Same endpoint, parameter and callbacks as getGrant, so the view cannot tell which of the two
     * produced a result.
     */
    @Override
    public void getGrants(int grantType) {
        if (null != view) {
            view.startLoad();
        }
        Map<String, String> params = new HashMap<>();
        params.put("grantType", String.valueOf(grantType));
        RxHttpUtils.POST("grant/getPadList.json").baseUrl(BrivitorApi.BaseOsfingerauth).addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject t) {
                        AuthoriListBean authoriListBean = null;
                        try {
                            authoriListBean = GsonUtil.gson().fromJson(t.toString(), AuthoriListBean.class);
                        } catch (Exception e) {
                            authoriListBean = null;
                        }
                        if (null != view) {
                            view.endLoad();
                            view.getAuthorizationSuccess(authoriListBean);
                        }
                    }

                    @Override
                    public void onError(JSONObject t) {
                        if (null != view) {
                            view.endLoad();
                            view.getAuthorizationFail(t);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (null != view) {
                            view.endLoad();
                            view.getAuthorizationError(errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
