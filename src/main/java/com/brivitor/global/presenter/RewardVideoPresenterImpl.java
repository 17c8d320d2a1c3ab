/*
 * Builds a parameter map describing one advertisement record, posts it to saveAdvertiseInfo and
 * passes the outcome to a RewardView. The map combines a random six-digit code, an offset-adjusted
 * timestamp, the user id and session read from SpCache, a device UUID and the caller's uuid.
 * Unlike the other presenters in this package, it wraps the map with baseParam rather than
 * baseParamII. destroy clears the view, and after that the null-checked callbacks do nothing.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.BriviTor;
import com.brivitor.global.advertising.ComputeServiceTimeHelper;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.util.DeviceUUIDUtils;
import com.brivitor.global.util.SignUtils;
import com.brivitor.global.view.RewardView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import brivitor.netlibrary.cache.SpCache;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.baselibrary.utils.LoggUtils;

public class RewardVideoPresenterImpl implements RewardVideoPresenter {

    private RewardView mView;

    public RewardVideoPresenterImpl(RewardView mView) {
        this.mView = mView;
    }

    /**
     * Math.random() is in [0,1), so the factor is in [1,10) and the product is in
     * [100000,1000000); the int cast truncates this to a value from 100000 to 999999.
     */
    public long getRandRom() {
        long randRom = (int) ((Math.random() * 9 + 1) * 100000);// 随机生成六位数
        String string = "你本次生成的6位安全验证码为：" + randRom;
        return randRom;
    }

    /**
     * Signs params through SignUtils with a fixed key and logs the resulting signature before
     * returning it.
     */
    public String getSign(Map<String, String> params) {
        String sign = SignUtils.sign(params, "SIGN_KEY_PLACEHOLDER", "");
        LoggUtils.i("获取到的签名:" + sign);
        return sign;
    }

    @Override
    public void rewardCallbackService(Context context, String uuid) {

        Map<String, String> parpame = new HashMap<>();
        parpame.put("code", String.valueOf(getRandRom()));
        // The current time minus the offset from ComputeServiceTimeHelper.getSpaceTime, sent in
        // milliseconds as a string.
        parpame.put("timestamp", String.valueOf(System.currentTimeMillis() - ComputeServiceTimeHelper.getSpaceTime(context)));
        String spUUID = DeviceUUIDUtils.getUUIDII(BriviTor.getInstance());
        // Missing userId or userSession entries default to empty strings and are still sent.
        String userId = SpCache.getInstance(context).get("userId", "");
        String sessionId = SpCache.getInstance(context).get("userSession", "");
        parpame.put("userId", userId);
        parpame.put("uuid", spUUID);
        parpame.put("advertiseUuid", uuid);
        parpame.put("sessionId", sessionId);

        RxHttpUtils.POST("advertise/saveAdvertiseInfo.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParam(parpame))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.rewardSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.rewardFail(jsonObject);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.rewardError(errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
