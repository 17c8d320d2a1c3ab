/*
 * Sends the main screen's requests (user info, share data, config, activity log and logout) to
 * BaseOsfingerauth and reports each result to MainView. Parameters go through baseParamII, which
 * either wraps the caller's map or, for recordActLog and logout, is called with no arguments.
 * destroy nulls mainView and every callback checks it first, so late responses are ignored. Only
 * logout shows a loading state, opened before the request and closed in each callback branch.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.MainView;

import java.util.Map;

public class MainPresenterImp implements MainPresenter {

    private Context context;
    /**
     * The only reference to the screen; it is cleared by destroy.
     */
    private MainView mainView;

    public MainPresenterImp(Context context, MainView mainView) {
        this.context = context;
        this.mainView = mainView;
    }

    @Override
    public void destroy() {
        mainView = null;
    }

    /**
     * 获取用户信息
     *
     * @param map
     */
    @Override
    public void getUser(Map<String, String> map) {
        PostRequest postRequest = RxHttpUtils.POST("user/getUserInfo.json?");
        String baseUrl = BrivitorApi.BaseOsfingerauth;
        // getUser, getShare and getConfig differ only in path and in which trio of view methods
        // receives the result.
        postRequest.baseUrl(baseUrl).addParams(BrivitorApi.baseParamII(map)).request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject obj) {
                if (mainView != null) {
                    mainView.getUserInfoSuccess(obj);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mainView != null) {
                    // Fail callbacks in these three methods drop errorCode; only recordActLog and
                    // logout pass it on to the view.
                    mainView.getUserInfoFail(errorMsg);
                }
            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (mainView != null) {
                    // onError passes the JSONObject to methods named ...ErrorCode, which are
                    // distinct from the string-based Fail methods.
                    mainView.getUserInfoErrorCode(errorMsg);
                }
            }
        });
    }

    /**
     * 获取分享数据
     *
     * @param map
     */
    @Override
    public void getShare(Map<String, String> map) {
        // This path ends in .html rather than .json, but it is still sent as a POST with the same
        // parameter handling.
        PostRequest postRequest = RxHttpUtils.POST("share/getShare.html?");
        String baseUrl = BrivitorApi.BaseOsfingerauth;
        postRequest.baseUrl(baseUrl).addParams(BrivitorApi.baseParamII(map)).request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject obj) {
                if (mainView != null) {
                    mainView.getShareSuccess(obj);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mainView != null) {
                    mainView.getShareFail(errorMsg);
                }
            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (mainView != null) {
                    mainView.getShareErrorCode(errorMsg);
                }
            }
        });
    }

    /**
     * 获取gp配置
     *
     * @param map
     */
    @Override
    public void getConfig(Map<String, String> map) {
        PostRequest postRequest = RxHttpUtils.POST("config/getConfig.json?");
        String baseUrl = BrivitorApi.BaseOsfingerauth;
        postRequest.baseUrl(baseUrl).addParams(BrivitorApi.baseParamII(map)).request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject obj) {
                if (mainView != null) {
                    mainView.getConfigSuccess(obj);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mainView != null) {
                    mainView.getConfigFail(errorMsg);
                }
            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (mainView != null) {
                    mainView.getConfigErrorCode(errorMsg);
                }
            }
        });
    }

    /**
     * 发送活动会预约编码
     *
     * @param activityCode
     */
    @Override
    public void recordActLog(String activityCode) {
        PostRequest postRequest = RxHttpUtils.POST("log/recordActLog.json");
        String baseUrl = BrivitorApi.BaseOsfingerauth;
        // activityCode is added as its own parameter next to the shared baseParamII fields, so the
        // caller passes a single string instead of a map.
        postRequest.baseUrl(baseUrl).addParam("activityCode", activityCode).addParams(BrivitorApi.baseParamII()).request(new ACallback<String>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mainView != null) {
                    mainView.postActivityLogFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(JSONObject obj) {
                if (mainView != null) {
                    // Success delivers the JSONObject unchanged; this presenter does not inspect
                    // any of its fields.
                    mainView.postActivityLogSuccess(obj);
                }
            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (mainView != null) {
                    mainView.postActivityLogErrorCode(errorMsg);
                }
            }
        });
    }

    /**
     * 退出登录
     */
    @Override
    public void logout() {
        if (mainView != null) {
            // startLoad before the POST pairs with endLoad in each callback; if the view is
            // destroyed in between, endLoad is skipped along with the result.
            mainView.startLoad();
        }
        PostRequest postRequest = RxHttpUtils.POST("user/logout.json");
        String baseUrl = BrivitorApi.BaseOsfingerauth;
        // There is no caller map here: the request carries only the baseParamII fields.
        postRequest.baseUrl(baseUrl).addParams(BrivitorApi.baseParamII()).request(new ACallback<String>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mainView != null) {
                    mainView.endLoad();
                    mainView.logoutFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(JSONObject obj) {
                if (mainView != null) {
                    mainView.endLoad();
                    // endLoad runs before logoutSuccess so that the view leaves its loading state
                    // before it reacts to the logout.
                    mainView.logoutSuccess(obj);
                }

            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (mainView != null) {
                    mainView.endLoad();
                    mainView.logoutErrorCode(errorMsg);
                }
            }
        });
    }
}
