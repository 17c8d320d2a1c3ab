/*
 * Collects device and network facts, plus values from the caller, into a String map and posts it
 * to one of two statistics endpoints: one for play attempts and one for ping and telnet results.
 * Both methods replace a blank value (null or empty, per TextUtils.isEmpty) with a placeholder
 * before putting it, so every key is put. Both read Wi-Fi state, IMEI, IP and MAC from the
 * application context. Both send with SilentRequestResult, and no callback here reaches a view.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.SilentRequestResult;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.Network;
import com.android.baselibrary.utils.PhoneMessageUtil;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.device.presenter.PadPlayPresenter;

import java.util.HashMap;
import java.util.Map;

public class PadPlayPresenterImpl extends PadPlayPresenter {
    /**
     * The keys sent are romVersion, date, network, imei, ip, clientResolution, memorySize,
     * carrieroperator, padCode, playType, errorCode, errorInfo, cuid and mac.
     */
    @Override
    public void postPlayNum(Context mContext, String uid, String phoneBrand, String androidVersion, String resolution, String ramSize, String opearation, String padCode, String playPath, String code, String reason, String url) {

        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.GATHER_PAD_PLAY_URL);

        Map<String, String> param = new HashMap<>();
        if (TextUtils.isEmpty(uid)) {
        }
        if (TextUtils.isEmpty(phoneBrand)) {
        }

        if (TextUtils.isEmpty(androidVersion)) {
            androidVersion = "_";
        }
        param.put("romVersion", androidVersion);

        // The date is formatted from the current clock at send time by DateUtil.getYmdhms, not
        // supplied by the caller.
        String date = DateUtil.getYmdhms(System.currentTimeMillis());
        if (TextUtils.isEmpty(date)) {
            date = "_";
        }
        param.put("date", date);

        boolean wifi = Network.isWifi(mContext.getApplicationContext());
        // network is 2 on Wi-Fi and 1 whenever Network.isWifi returns false, so mobile data sends
        // "1".
        int netWorkType = 1;
        if (wifi) {
            netWorkType = 2;
        }

        param.put("network", String.valueOf(netWorkType));


        // The value starts as "_" so that if getPhoneImei throws, and the exception is caught,
        // there is still a value to send.
        String imei = "_";
        try {
            imei = PhoneMessageUtil.getPhoneImei(mContext.getApplicationContext());
            if (TextUtils.isEmpty(imei)) {
                imei = "_";
            }
        } catch (Exception e) {
        }
        param.put("imei", imei);

        String ip = PhoneMessageUtil.getIPAddress(mContext.getApplicationContext());

        if (TextUtils.isEmpty(ip)) {
            ip = "_";
        }

        param.put("ip", ip);

        if (TextUtils.isEmpty(resolution)) {
            resolution = "_";
        }

        param.put("clientResolution", resolution);

        if (TextUtils.isEmpty(ramSize)) {
            ramSize = "_";
        }

        param.put("memorySize", ramSize);

        if (TextUtils.isEmpty(opearation)) {
            opearation = "_";
        }

        param.put("carrieroperator", opearation);


        if (TextUtils.isEmpty(padCode)) {
            padCode = "_";
        }

        param.put("padCode", padCode);


        if (TextUtils.isEmpty(playPath)) {
            playPath = "_";
        }

        param.put("playType", String.valueOf(playPath));


        if (TextUtils.isEmpty(code)) {
            code = "_";
        }

        param.put("errorCode", String.valueOf(code));


        if (TextUtils.isEmpty(reason)) {
            reason = "_";
        }
        param.put("errorInfo", reason);


        // cuid comes from the url argument, and StringUtil.isEmpty decides here whether it is
        // blank; a blank url sends "_".
        String cuid = "_";
        if (!StringUtil.isEmpty(url)) {
            cuid = url;
        }

        param.put("cuid", cuid);


        // mac gets no placeholder, so whatever getMobileMAC returns is put as it is.
        param.put("mac", PhoneMessageUtil.getMobileMAC(mContext.getApplicationContext()));
        builder.paramMap(param);
        builder.execute().subscribe(new SilentRequestResult());
    }

    /**
     * Unlike postPlayNum, this sends userId (a blank one becomes "0") and model (from phoneBrand),
     * adds client=android, takes the date from DateUtil.getStringDate, and fills an ArrayMap
     * before it builds the request.
     */
    @Override
    public void pingResult(Context mContext, String uid, String phoneBrand, String androidVersion, String resolution, String ramSize, String opearation, String padCode, String pingResult, String telnetResult) {
        Map<String, String> param = new ArrayMap<>();

        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        param.put("userId", uid);

        if (TextUtils.isEmpty(phoneBrand)) {
            phoneBrand = "_";
        }
        param.put("model", phoneBrand);

        if (TextUtils.isEmpty(androidVersion)) {
            androidVersion = "_";
        }
        param.put("romVersion", androidVersion);

        String date = DateUtil.getStringDate();
        if (TextUtils.isEmpty(date)) {
            date = "_";
        }
        param.put("date", date);

        boolean wifi = Network.isWifi(mContext.getApplicationContext());
        int netWorkType = 1;
        if (wifi) {
            netWorkType = 2;
        }

        param.put("network", String.valueOf(netWorkType));


        String imei = "_";
        try {
            imei = PhoneMessageUtil.getPhoneImei(mContext.getApplicationContext());
            if (TextUtils.isEmpty(imei)) {
                imei = "_";
            }
        } catch (Exception e) {
        }
        param.put("imei", imei);

        String ip = PhoneMessageUtil.getIPAddress(mContext.getApplicationContext());

        if (TextUtils.isEmpty(ip)) {
            ip = "_";
        }

        param.put("ip", ip);

        if (TextUtils.isEmpty(resolution)) {
            resolution = "_";
        }

        param.put("clientResolution", resolution);

        if (TextUtils.isEmpty(ramSize)) {
            ramSize = "_";
        }

        param.put("memorySize", ramSize);

        if (TextUtils.isEmpty(opearation)) {
            // A blank operator is sent here as an empty string, whereas postPlayNum sends "_".
            opearation = "";
        }

        param.put("carrieroperator", opearation);


        if (TextUtils.isEmpty(padCode)) {
            padCode = "_";
        }

        param.put("padCode", padCode);


        // pingResult and telnetResult are passed on as the text given; only blank ones become "_".
        if (TextUtils.isEmpty(pingResult)) {
            pingResult = "_";
        }

        param.put("pingResult", pingResult);


        if (TextUtils.isEmpty(telnetResult)) {
            telnetResult = "_";
        }

        param.put("telnetResult", telnetResult);

        param.put("client", "android");

        param.put("mac", PhoneMessageUtil.getMobileMAC(mContext.getApplicationContext()));

        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.GATHER_PAD_PING_RESULT);
        builder.paramMap(param);
        builder.execute().subscribe(new SilentRequestResult());
    }


}
