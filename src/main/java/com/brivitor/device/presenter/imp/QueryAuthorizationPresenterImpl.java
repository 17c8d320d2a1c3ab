/*
 * Sends grant-list and grant-detail requests as key-value POSTs through the shared NetworkManager
 * and routes each parsed response to the attached view. getGrant and getGrants post the same
 * grantType parameter to the same grant URL and report through the same two authorization
 * callbacks. getGrantInfo posts three identifiers to the authorization-info URL instead. Every
 * subscription is registered with addSubscribe, and every callback checks getView() for null
 * first, so a response that arrives after the view is gone is dropped without effect.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.bean.AuthoriListBean;
import com.brivitor.device.bean.GrantInfo;
import com.brivitor.device.presenter.QueryAuthorizationPresenter;

import java.util.HashMap;
import java.util.Map;

public class QueryAuthorizationPresenterImpl extends QueryAuthorizationPresenter {

    /**
     * Sends grantType as its decimal string, so 3 becomes "3", and delivers the parsed
     * AuthoriListBean to the view on success.
     */
    @Override
    public void getGrant(Context context, int grantType) {
        Map<String, String> map = new HashMap<>();
        map.put("grantType", String.valueOf(grantType));
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.GRAND_GET_URL)
                .paramMap(map)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<AuthoriListBean>(context, AuthoriListBean.class, true) {

                    @Override
                    public void onSuccess(AuthoriListBean authoriListBean) {
                        if (getView() != null) {
                            getView().getAuthorizationSuccess(authoriListBean);
                        }
                    }


                    // Both onError and requestFail map to getAuthorizationFail, so the view sees a
                    // single failure path, with the code and message passed on unchanged whichever
                    // kind of failure the base result class reports.
                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getAuthorizationFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getAuthorizationFail(code, msg);
                        }
                    }
                }));
    }

    /**
     * The request and callbacks are identical to getGrant, so the view callbacks cannot tell which
     * of the two methods started the request.
     */
    @Override
    public void getGrants(Context context, int grantType) {
        Map<String, String> map = new HashMap<>();
        map.put("grantType", String.valueOf(grantType));
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.GRAND_GET_URL)
                .paramMap(map)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<AuthoriListBean>(context, AuthoriListBean.class, true) {

                    @Override
                    public void onSuccess(AuthoriListBean authoriListBean) {
                        if (getView() != null) {
                            getView().getAuthorizationSuccess(authoriListBean);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getAuthorizationFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getAuthorizationFail(code, msg);
                        }
                    }
                }));
    }

    /**
     * Posts grantId, padCode and grantCodeId as key-value parameters and parses the reply as a
     * GrantInfo. The result goes to the grant-info callbacks rather than the authorization ones.
     */
    @Override
    public void getGrantInfo(Context context, String grantId, String padCode, String grantCodeId) {
        Map<String, String> map = new HashMap<>();
        map.put("grantId", grantId);
        map.put("padCode", padCode);
        map.put("grantCodeId", grantCodeId);
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.GET_AUTHORIZATION_INFO)
                .paramMap(map)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<GrantInfo>(context, GrantInfo.class, true) {

                    // The parsed GrantInfo is passed through as is; with no view attached the
                    // result is discarded.
                    @Override
                    public void onSuccess(GrantInfo grantInfo) {
                        if (getView() != null) {
                            getView().getGrantInfoSuccess(grantInfo);
                        }
                    }

                    // Failures from either path go to getGrantInfoFail with the code and message
                    // as received.
                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getGrantInfoFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getGrantInfoFail(code, msg);
                        }
                    }
                }));
    }
}
