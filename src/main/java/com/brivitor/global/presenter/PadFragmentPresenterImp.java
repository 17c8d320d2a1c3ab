/*
 * Sends each pad-screen request to the server and routes the outcome to a PadView. Each method
 * passes the caller's map through BrivitorApi.baseParamII and posts it with RxHttpUtils.
 * onSuccess, onFail and onError then call that operation's view method if the view is still set.
 * The pad list uses the BaseOsfingerlogin base URL, screen, reboot and reset use BaseCommand, and
 * the rest use BaseOsfingerauth. Only switchPad shows a loading state, and destroy clears the
 * shared view so later responses are dropped.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.PadView;

import java.util.HashMap;
import java.util.Map;

public class PadFragmentPresenterImp implements PadFragmentPresenter {

    private PadView padView;
    private Context context;

    public PadFragmentPresenterImp(Context context, PadView padView) {
        this.context = context;
        this.padView = padView;
    }


    @Override
    public void destroy() {
        // Each method's callbacks read this field when they run, not when the request was made.
        // Clearing it here therefore silences every pending response at once.
        padView = null;
    }

    @Override
    public void getPad(Map<String, String> params) {
        // Unlike the other pad calls, the list request goes to the BaseOsfingerlogin base URL.
        RxHttpUtils
                .POST("pad/v2/getPadList.json?")
                .baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (padView != null) {
                            // No loading state is shown for this call. The view only receives the
                            // response, the failure message or the error payload.
                            padView.getPadSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (padView != null) {
                            // onFail passes only the message string and drops the numeric code the
                            // callback receives, as every method in this class does.
                            padView.getPadInfoFail(msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (padView != null) {
                            padView.getPadError(data);
                        }
                    }
                });
    }

    @Override
    public void getScreen(Map<String, String> params) {
        // The screen request turns retries off and sets both the read and connect timeouts to 12.
        // None of the other calls here set retries or timeouts.
        RxHttpUtils
                .POST("command/screen.html?")
                .baseUrl(BrivitorApi.BaseCommand)
                .addParams(BrivitorApi.baseParamII(params))
                .retryCount(0)
                .readTimeOut(12)
                .connectTimeOut(12)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (padView != null) {
                            // padCode is read from the caller's map when the response arrives, not
                            // when the request is sent, so the view can tell which pad the result
                            // is for. If the map changes in between, the newer value is used, and
                            // a map without the key gives null.
                            String padCode = params.get("padCode");
                            padView.getScreenSuccess(data, padCode);
                        }
                    }

                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (padView != null) {
                            // The failure path hands over only the message, while the error path
                            // forwards the whole JSON payload.
                            padView.getScreenFail(msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (padView != null) {
                            padView.getScreenError(data);
                        }
                    }
                });
    }

    @Override
    public void getMessage(Map<String, String> params) {
        // Uses the same endpoint and base URL as MessagePresenterImp.getMessage, but results go to
        // the pad view and no loading state is shown.
        RxHttpUtils
                .POST("userNotice/v2/getUserNoticePage.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (padView != null) {
                            padView.getMessageSuccess(data);
                        }
                    }


                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (padView != null) {
                            padView.getMessageFail(msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (padView != null) {
                            padView.getMessageError(data);
                        }
                    }
                });
    }

    @Override
    public void renamePad(Map<String, String> params) {
        // The rename parameters are passed through unchanged, so the caller must supply whatever
        // keys the server needs.
        RxHttpUtils
                .POST("pad/updateUserPadName.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (padView != null) {
                            // On success the whole reply object is passed on, so the view must
                            // pull out what it shows after the rename.
                            padView.renamePadSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (padView != null) {
                            padView.renamePadFail(msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (padView != null) {
                            padView.renamePadError(data);
                        }
                    }
                });
    }

    @Override
    public void switchPad(String padCode) {
        // switchPad is the only method here that wraps its request in startLoad and endLoad. It
        // ends the load on all three outcomes before the result call.
        if (padView != null) {
            padView.startLoad();
        }

        // The map is built here from the single pad code, so the caller supplies no other
        // parameters. A null code is put in as is.
        Map<String, String> map = new HashMap<>();
        map.put("padCode", padCode);
        RxHttpUtils
                .POST("pad/renewalPad.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (padView != null) {
                            padView.endLoad();
                            // endLoad comes first, so the view leaves the loading state before it
                            // reacts to the switch result.
                            padView.switchPadSuccess(data);
                        }
                    }


                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (padView != null) {
                            padView.endLoad();
                            padView.switchPadFail(msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (padView != null) {
                            padView.endLoad();
                            padView.switchPadError(data);
                        }
                    }
                });
    }

    @Override
    public void rebootDevice(Map<String, String> params) {
        // Reboot and reset go to the BaseCommand base URL, like the screen request, but leave the
        // retry and timeout settings alone.
        RxHttpUtils
                .POST("command/reboot.html?")
                .baseUrl(BrivitorApi.BaseCommand)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (padView != null) {
                            padView.rebootPadSuccess(data);
                        }
                    }


                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (padView != null) {
                            padView.rebootPadFail(msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (padView != null) {
                            padView.rebootPadError(data);
                        }
                    }
                });
    }

    @Override
    public void resetDevice(Map<String, String> params) {
        // Has the same shape as the reboot call; only the path and the view methods differ.
        RxHttpUtils
                .POST("command/resetPad.html?")
                .baseUrl(BrivitorApi.BaseCommand)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (padView != null) {
                            padView.resetPadSuccess(data);
                        }
                    }


                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (padView != null) {
                            padView.resetPadFail(msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (padView != null) {
                            padView.resetPadError(data);
                        }
                    }
                });
    }

    @Override
    public void getReward(Map<String, String> params) {
        // Reward results go straight to the view as raw JSON, and no field of the reply is read
        // here.
        RxHttpUtils
                .POST("user/getAgreeUploadCrashAward.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (padView != null) {
                            padView.getRewardSuccess(data);
                        }
                    }


                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (padView != null) {
                            padView.getRewardFail(msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (padView != null) {
                            padView.getRewardError(data);
                        }
                    }
                });
    }

    @Override
    public void setPadExpireMark(Map<String, String> params) {
        // The expiry mark is posted with the caller's map, and the view gets the full response.
        RxHttpUtils
                .POST("pad/padExpire.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (padView != null) {
                            padView.setPadExpireMarkSuccess(data);
                        }
                    }


                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (padView != null) {
                            padView.setPadExpireMarkFail(msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (padView != null) {
                            padView.setPadExpireMarkError(data);
                        }
                    }
                });
    }
}
