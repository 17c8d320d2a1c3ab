/*
 * Runs a reCAPTCHA check in two stages and reports the outcome through SatefyResultListener.
 * verifyWithRecaptcha asks the SafetyNet client to show the challenge for the site key. Only a
 * non-empty token moves on to handleSiteVerify, which posts that token with the secret key to the
 * siteverify endpoint and parses the JSON reply into SafetyNetResultBean. A reply reporting
 * success ends in onSatefySucess; every other path calls onSateFyFail with a numeric code and
 * message. The one shared instance keeps no per-call state, and the listener may be null.
 */
package com.brivitor.user.googlerebot;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.response.HttpResult;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.googlerebot.bean.SafetyNetResultBean;

import io.reactivex.functions.Consumer;

public class GoogleRebotSafeNetManager {
    private static GoogleRebotSafeNetManager instance;
    private String TAG = "GoogleRebotSafeNetManager";

    private GoogleRebotSafeNetManager() {
    }

    public static GoogleRebotSafeNetManager getInstance() {
        // Lazy creation with a second null check inside the lock, so two threads racing past the
        // first check still build one instance.
        if (instance == null) {
            synchronized (GoogleRebotSafeNetManager.class) {
                if (instance == null) {
                    instance = new GoogleRebotSafeNetManager();
                }
            }
        }
        return instance;
    }

    public void verifyWithRecaptcha(Activity activity, final String siteKey, final String priKey, final SatefyResultListener listener) {
        // The success and failure listeners are bound to the activity, so the Tasks API drops them
        // when that activity stops and no result is delivered afterwards.
        SafetyNet.getClient(activity).verifyWithRecaptcha(siteKey).
                addOnSuccessListener(activity, new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                    @Override
                    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                        // An empty token is reported as failure 8002 without any network call.
                        if (!response.getTokenResult().isEmpty()) {
                            // Received a valid response token from SafetyNet
                            // Check the validity of the token using the reCAPTCHA Siteverify API
                            //The reCAPTCHA response token provided by the client.
                            Log.d(TAG, "机器人验证验证结果回调成功" + response.getTokenResult());
                            handleSiteVerify(response.getTokenResult(), priKey, listener);
                        } else {
                            if (listener != null) {
                                listener.onSateFyFail(8002, "Faile! Try again");
                            }
                            LoggUtils.i(TAG, "机器人验证结果：response为null");
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // An ApiException passes its own status code and message through; any
                        // other exception becomes 8002 with a fixed message.
                        if (e instanceof ApiException) {
                            // An error occurred when communicating with the
                            // reCAPTCHA service. Refer to the status code to
                            // handle the error appropriately.
                            ApiException apiException = (ApiException) e;
                            if (listener != null) {
                                listener.onSateFyFail(apiException.getStatusCode(), apiException.getMessage());
                            }
                        } else {
                            // A different, unknown type of error occurred.
                            if (listener != null) {
                                listener.onSateFyFail(8002, "Faile! Try again");
                            }
                        }
                    }
                });
    }

    private void handleSiteVerify(String response, String priKey, final SatefyResultListener listener) {
        // The system property "brivitor.host" (as in UrlConstant.reportNetDelay) points it at a local server.
        String host = System.getProperty("brivitor.host");
        NetworkManager.getInstance().postKeyValue()
                .url("recaptcha/api/siteverify")
                .baseUrl(host != null ? host + "/" : "https://www.google.com/")
                .query("secret", priKey)
                .query("response", response) //The reCAPTCHA response token provided by the client
                .execute()
                .subscribe(new Consumer<HttpResult<String>>() {
                    @Override
                    public void accept(HttpResult<String> stringHttpResult) throws Exception {
                        //gson获取结果
                        Gson gson = new Gson();
                        // An empty response body is reported as 8002 without parsing.
                        if (!StringUtil.isEmpty(stringHttpResult.getResponse())) {
                            // Any exception from parsing, logging or the listener calls inside
                            // this block is caught and reported as 8002.
                            try {
                                SafetyNetResultBean gsonBean = gson.fromJson(stringHttpResult.getResponse(), SafetyNetResultBean.class);
                                LoggerDebug.i("谷歌认证：" + gsonBean.toString());
                                if (gsonBean != null) {
                                    // Only a parsed reply whose success flag is true counts. A
                                    // well-formed reply with success false is reported as 8001,
                                    // apart from the 8002 used for empty or unreadable replies.
                                    if (gsonBean.isSuccess()) {
                                        if (listener != null) {
                                            listener.onSatefySucess();
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onSateFyFail(8001, "Faile! Try again");
                                        }
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onSateFyFail(8002, "Faile! Try again");
                                    }
                                }
                            } catch (Exception e) {
                                if (listener != null) {
                                    listener.onSateFyFail(8002, "Faile! Try again");
                                }
                            }
                        } else if (listener != null) {
                            listener.onSateFyFail(8002, "Faile! Try again");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Transport or request errors become 8003, carrying the throwable's
                        // message, which may be null.
                        if (e != null) {
                            if (listener != null) {
                                listener.onSateFyFail(8003, e.getMessage());
                            }
                        }
                    }
                });
    }

}
