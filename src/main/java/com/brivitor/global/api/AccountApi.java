package com.brivitor.global.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

/**
 * The old screens' account API (pad list, fault report, messages, orders, password change), on the global HTTP stack: RxHttpUtils with
 * BrivitorApi's hosts and base parameters. Each answer goes to the screen's ApiCallback.
 */
public class AccountApi {

    private static final AccountApi INSTANCE = new AccountApi();

    public static AccountApi getInstance() {
        return INSTANCE;
    }

    /** The account's pads (the pad list the pad screens read). */
    public void getPadList(Context context, String appVersion, String padCode, String sessionId, ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", appVersion);
        params.put("padCode", padCode);
        post(BrivitorApi.BaseOsfingerlogin, "pad/v2/getPadList.json", params, callback);
    }

    /** The fault types a report can name: [{faultTypeId, faultTypeName}]. */
    public void getFaultTypes(Context context, String appVersion, String consumeFluency, String sessionId, ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", appVersion);
        params.put("consumeFluency", consumeFluency);
        post(BrivitorApi.BaseOsfingerauth, "fault/getFaultTypes.json", params, callback);
    }

    /** Reports a fault of a pad (deviceId, "" for none) of a type, with the contact email and the text. */
    public void commitFaultFeedback(Context context, String deviceId, int faultTypeId, String contactEmail, String content,
                                    String sessionId, String consumeFluency, String appVersion, ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("padCode", deviceId);
        params.put("faultTypeId", String.valueOf(faultTypeId));
        params.put("contact", contactEmail);
        params.put("content", content);
        params.put("consumeFluency", consumeFluency);
        params.put("appVersion", appVersion);
        post(BrivitorApi.BaseOsfingerauth, "fault/commitFaultFeedback.json", params, callback);
    }

    /** The account's messages (notices): resultInfo is their list. */
    public void getMessageList(Context context, String token, String appType, String currentTime, String source, ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appType", appType);
        params.put("currentTime", currentTime);
        params.put("source", source);
        post(BrivitorApi.BaseOsfingerauth, "userNotice/getMessageList.json", params, callback);
    }

    /** One page (1-based) of the account's orders: resultInfo {totalPage, orderList}. */
    public void getOrderList(Context context, String pageNum, ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        post(BrivitorApi.BaseOsfingerauth, "order/getOrderList.json", params, callback);
    }

    // the address the last password-change code was sent to; the code is checked for it
    private String passwordEmail;

    /** Sends a password-change code to the account's email. */
    public void sendChangePasswordEmail(Context context, String userEmail, ApiCallback callback) {
        passwordEmail = userEmail;
        Map<String, String> params = new HashMap<>();
        params.put("userEmail", userEmail);
        post(BrivitorApi.BaseOsfingerauth, "email/sendUpdatePwdEmail.json", params, callback);
    }

    /** Checks the code sent by sendChangePasswordEmail. */
    public void verifyChangePasswordCode(Context context, String code, ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userEmail", passwordEmail);
        params.put("userEmailCode", code);
        post(BrivitorApi.BaseOsfingerauth, "email/validateEmailCode.json", params, callback);
    }

    /** Sets the new password of the checked email (both entries must agree, as the screen checks). */
    public void changePassword(Context context, String userEmail, String password, String passwordAgain, ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userEmail", userEmail);
        params.put("pwd", password);
        post(BrivitorApi.BaseOsfingerlogin, "user/updateUserPwd.json", params, callback);
    }

    /** The account's id and sign key for signing in with the email. */
    public void getKey(Context context, String userEmail, ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userEmail);
        post(BrivitorApi.BaseOsfingerlogin, "user/getKey.json", params, callback);
    }

    protected void post(String host, String path, Map<String, String> params, final ApiCallback callback) {
        RxHttpUtils.POST(path)
                .baseUrl(host)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(JSONObject data) {
                        callback.onFailure(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onError(errMsg);
                    }
                });
    }
}
