/*
 * Reports playback and network-diagnostic statistics for a pad session to the BaseOsfingergather
 * host. postPlayNum and pingResult each combine device facts (model, ROM version, network type,
 * IMEI, IP, MAC, time) with the caller's values in a map, replace most empty values with a
 * placeholder, and post the map without baseParamII. Both requests are fire-and-forget: all three
 * callbacks are empty, so no outcome is reported back. context must be non-null, because its
 * application context is read several times.
 */
package com.brivitor.global.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import brivitor.netlibrary.http.callback.ACallback;
import brivitor.netlibrary.utils.DateUtil;
import brivitor.netlibrary.utils.PhoneMessageUtil;
import brivitor.netlibrary.utils.StringUtil;

public class PadPlayPresenterImpl implements PadPlayPresenter {
    /**
     * Each call builds and sends one report; nothing here removes duplicates, so repeated calls
     * send repeated reports.
     */
    @Override
    public void postPlayNum(Context context, String userId, String model, String romVersion,
                            String clientResolution, String memorySize, String carrieroperator, String padCode, String playType,
                            String errorCode, String errorInfo, String cuid) {
        // Empty or null inputs become placeholders so the key is still present: userId falls back
        // to "0" and the other fields to "_". For example, model = "" and padCode = null are sent
        // as model=_ and padCode=_.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", TextUtils.isEmpty(userId) ? "0" : userId); //用户ID
        paramMap.put("model", TextUtils.isEmpty(model) ? "_" : model); //手机型号
        paramMap.put("romVersion", TextUtils.isEmpty(romVersion) ? "_" : romVersion);
        // The date is taken when this report is built, formatted by DateUtil.getYmdhms from the
        // current time in milliseconds.
        String date = DateUtil.getYmdhms(System.currentTimeMillis());
        paramMap.put("date", TextUtils.isEmpty(date) ? "_" : date);
        paramMap.put("network", NetworkUtils.isWifi(context.getApplicationContext()) ? "2" : "1"); //2 wifi,1 非wifi
        String imei;
        // Any exception from the IMEI lookup, like an empty result, becomes "_", so the report is
        // still sent.
        try {
            imei = PhoneMessageUtil.getPhoneImei(context.getApplicationContext());
            if (TextUtils.isEmpty(imei)) {
                imei = "_";
            }
        } catch (Exception e) {
            imei = "_";
        }
        paramMap.put("imei", imei);//手机唯一编号
        String ip = PhoneMessageUtil.getIPAddress(context.getApplicationContext());
        paramMap.put("ip", TextUtils.isEmpty(ip) ? "_" : ip);
        paramMap.put("clientResolution", TextUtils.isEmpty(clientResolution) ? "_" : clientResolution);
        paramMap.put("memorySize", TextUtils.isEmpty(memorySize) ? "_" : memorySize);
        paramMap.put("carrieroperator", TextUtils.isEmpty(carrieroperator) ? "_" : carrieroperator);
        paramMap.put("padCode", TextUtils.isEmpty(padCode) ? "_" : padCode);
        paramMap.put("playType", TextUtils.isEmpty(playType) ? "_" : playType);
        paramMap.put("errorCode", TextUtils.isEmpty(errorCode) ? "_" : errorCode);
        paramMap.put("errorInfo", TextUtils.isEmpty(errorInfo) ? "_" : errorInfo);
        // cuid is checked with StringUtil.isEmpty rather than TextUtils and then reassigned, so
        // the map receives the placeholder when it is empty.
        cuid = StringUtil.isEmpty(cuid) ? "_" : cuid;
        // client is fixed to "android" in every report.
        paramMap.put("client", "android");
        paramMap.put("cuid", cuid);
        paramMap.put("mac", PhoneMessageUtil.getMobileMAC(context.getApplicationContext()));
        // The map is posted as built, without baseParamII, to play/padPlay.json on the
        // BaseOsfingergather host.
        RxHttpUtils.POST("play/padPlay.json")
                .baseUrl(BrivitorApi.BaseOsfingergather)
                .addParams(paramMap)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                    }

                    @Override
                    public void onFail(int i, String returncode) {

                    }

                    @Override
                    public void onError(JSONObject jsonObject) {

                    }

                });
    }

    /**
     * 上报ping与telnet结果
     *
     * @param context
     * @param userId
     * @param model
     * @param romVersion
     * @param clientResolution
     * @param memorySize
     * @param carrieroperator
     * @param padCode
     * @param pingResult
     * @param telnetResult
     */
    @Override
    public void pingResult(Context context, String userId, String model, String romVersion,
                           String clientResolution, String memorySize, String carrieroperator, String padCode,
                           String pingResult, String telnetResult) {
        // Builds the same device fields as postPlayNum but in an ArrayMap, adds pingResult and
        // telnetResult, and leaves out errorCode, errorInfo and cuid.
        Map<String, String> paramMap = new ArrayMap<>();
        paramMap.put("userId", TextUtils.isEmpty(userId) ? "0" : userId);
        paramMap.put("model", TextUtils.isEmpty(model) ? "_" : model);
        paramMap.put("romVersion", TextUtils.isEmpty(romVersion) ? "_" : romVersion);
        // The date here comes from DateUtil.getStringDate() rather than getYmdhms, so its format
        // is whatever that helper produces.
        String date = DateUtil.getStringDate();
        paramMap.put("date", TextUtils.isEmpty(date) ? "_" : date);
        paramMap.put("network", NetworkUtils.isWifi(context.getApplicationContext()) ? "2" : "1"); //2 wifi,1 非wifi
        String imei;
        try {
            imei = PhoneMessageUtil.getPhoneImei(context.getApplicationContext());
            if (TextUtils.isEmpty(imei)) {
                imei = "_";
            }
        } catch (Exception e) {
            imei = "_";
        }
        paramMap.put("imei", imei);//手机唯一编号
        String ip = PhoneMessageUtil.getIPAddress(context.getApplicationContext());
        paramMap.put("ip", TextUtils.isEmpty(ip) ? "_" : ip);
        paramMap.put("clientResolution", TextUtils.isEmpty(clientResolution) ? "_" : clientResolution);
        paramMap.put("memorySize", TextUtils.isEmpty(memorySize) ? "_" : memorySize);
        paramMap.put("carrieroperator", TextUtils.isEmpty(carrieroperator) ? "" : carrieroperator);
        paramMap.put("padCode", TextUtils.isEmpty(padCode) ? "_" : padCode);
        // The diagnostic results are sent as opaque strings in whatever format the caller
        // produced.
        paramMap.put("pingResult", TextUtils.isEmpty(pingResult) ? "_" : pingResult);
        paramMap.put("telnetResult", TextUtils.isEmpty(telnetResult) ? "_" : telnetResult);
        paramMap.put("client", "android");
        paramMap.put("mac", PhoneMessageUtil.getMobileMAC(context.getApplicationContext()));
        // Posted without baseParamII to play/pingResult.json; as in postPlayNum, every callback is
        // empty.
        RxHttpUtils.POST("play/pingResult.json")
                .baseUrl(BrivitorApi.BaseOsfingergather)
                .addParams(paramMap)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                    }

                    @Override
                    public void onFail(int i, String returncode) {

                    }

                    @Override
                    public void onError(JSONObject jsonObject) {

                    }
                });
    }

    /**
     * No cleanup is needed: this presenter holds no view and no other fields.
     */
    @Override
    public void destroy() {

    }
}
