/*
 * Posts an exchange code with NetworkManager and asks the auth server how many verification
 * attempts have failed, reporting both to a ProxyView. postExchangeCode adds validCode only once
 * the caller's errorNum reaches 3.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.ProxyView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.utils.StringUtil;

public class ProxyPaypresenterImpl implements ProxyPaypresenter {
    private ProxyView mProxyView;

    public ProxyPaypresenterImpl(ProxyView mProxyView) {
        this.mProxyView = mProxyView;
    }

    @Override
    public void postExchangeCode(final Context context, String padCode, String filterNameGroupNum, String validCode, int errorNum, String mCheckType, String optionValueJson) {
        Map<String, String> params = new HashMap<>();
        // mCheckType must be non-null, since equals is called on it. Type 1 sends padCode with
        // bizType 1; any other value sends bizType 0 and no padCode.
        if (mCheckType.equals("1")) {
            params.put("padCode", padCode);
            params.put("bizType", "1");
        } else {
            params.put("bizType", "0");
        }
        // The verification code is sent only from the third failure on: errorNum 2 omits
        // validCode, while 3 includes it.
        if (errorNum >= 3) {
            params.put("validCode", validCode);
        }
        params.put("code", filterNameGroupNum);
        // Option JSON judged empty by StringUtil.isEmpty is left out of the request.
        if (!StringUtil.isEmpty(optionValueJson)) {
            params.put("goodsOptionsTypeValueJson", optionValueJson);
        }
        ((PostKeyValueRequest.Builder) NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.CHECK_ACTIVITY_CODE_URL)).paramMap(params).execute().subscribe(new HttpMsgRequestResult(context, true) {
            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                if (mProxyView != null) {
                    // httpMsgBean is dereferenced without a check; the result code and message are
                    // passed through for the view to act on.
                    mProxyView.bindPadByCodeSucessed(httpMsgBean.getResultCode(), httpMsgBean.getResultMsg());
                }
            }

            // onError and requestFail both report through postExchangeCodeFail.
            @Override
            protected void onError(int resultCode, String resultMsg) {
                if (mProxyView != null) {
                    mProxyView.postExchangeCodeFail(resultCode, resultMsg);
                }
            }

            @Override
            public void requestFail(int resultCode, String resultMsg) {
                if (mProxyView != null) {
                    mProxyView.postExchangeCodeFail(resultCode, resultMsg);
                }
            }
        });
    }

    @Override
    public void getVerificationEeeorSum() {
        // No extra parameters are sent: the empty map only receives what baseParamII adds.
        RxHttpUtils
                .POST("activation/v2/countFailTime.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(new HashMap()))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        RLog.d("bind_pad", "错误次数1:" + object.toString());
                        JSONObject jsonObject = object.getJSONObject("resultInfo");

                        // getInteger returns an Integer that is unboxed here, so a missing
                        // actuallyTimes or leftExpiredTime throws NullPointerException before the
                        // view is told.
                        int actuallyTimes = jsonObject.getInteger("actuallyTimes");
                        int leftExpiredTime = jsonObject.getInteger("leftExpiredTime");
                        if (mProxyView != null) {
                            // Both overloads are called in turn, the one-argument form first, so
                            // views may implement either.
                            mProxyView.getVerificationSumSucessed(actuallyTimes);
                            mProxyView.getVerificationSumSucessed(actuallyTimes,leftExpiredTime);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        RLog.d("bind_pad", "错误次数2:" + msg);
                        if (mProxyView != null) {
                            mProxyView.onError(code, msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject object) {
                        // The same unboxing applies: an error JSON without resultCode throws
                        // before the view or the log line is reached.
                        int resultCode = object.getInteger("resultCode");
                        String resultMsg = object.getString("resultMsg");
                        if (mProxyView != null) {
                            mProxyView.onError(resultCode, resultMsg);
                        }
                        RLog.d("bind_pad", "错误次数3:" + object);
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
