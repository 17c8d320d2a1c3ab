/*
 * Gathers device facts and hands them, with a pad's code and control address, to a presenter that
 * reports either a ping delay or a play record. Both methods read the stored userId, which is
 * empty when absent, and the same device details. They share one presenter that is created on
 * first use and then reused.
 */
package com.brivitor.global.log;

import android.app.Activity;

import com.brivitor.global.presenter.PadPlayPresenter;
import com.brivitor.global.presenter.PadPlayPresenterImpl;

import brivitor.netlibrary.base.BaseActivity;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.PhoneMessageUtil;

/**
 * Description:   ip ping 地址 和 apk 播放时长
 */

public class PadPlayHelper {
    private PadPlayPresenter padPlayPresenter;

    public void pingResult(Activity context, String padcode, String controIp, String delayTime) {
        String sharedPreference = SpCache.getInstance(context.getApplicationContext()).get("userId", "");
        // Brand, model and system version are joined with no separator into one string.
        String deviceModel = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel() + PhoneMessageUtil.getSystemVersion();
        String sdkInt = String.valueOf(PhoneMessageUtil.getSdkInt());
        String screenSize = PhoneMessageUtil.getMetrics(context);
        String phoneMemoryInfo = PhoneMessageUtil.getPhoneMemoryInfo();
        String operatorInfo = PhoneMessageUtil.getPhoneSimOperator(context.getApplicationContext());
        // Both methods make this check, so either one may be called first.
        if (padPlayPresenter == null) {
            padPlayPresenter = new PadPlayPresenterImpl();
        }
        padPlayPresenter.pingResult(context, sharedPreference, deviceModel, sdkInt, screenSize, phoneMemoryInfo, operatorInfo, padcode, controIp, delayTime);
    }

    /**
     * Collects the same data as pingResult, and adds the network type, the downstream value and a
     * device ID, sent as a play record.
     */
    public void postPlayNum(Activity context, String padcode, String controIp, String netType, String downStream) {
        String sharedPreference = SpCache.getInstance(context.getApplicationContext()).get("userId", "");
        String deviceModel = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel() + PhoneMessageUtil.getSystemVersion();
        String sdkInt = String.valueOf(PhoneMessageUtil.getSdkInt());
        String screenSize = PhoneMessageUtil.getMetrics(context);
        String phoneMemoryInfo = PhoneMessageUtil.getPhoneMemoryInfo();
        String operatorInfo = PhoneMessageUtil.getPhoneSimOperator(context.getApplicationContext());
        // This pseudo-unique ID is the last argument passed to postPlayNum.
        String apkVersion = BaseActivity.getUniquePsuedoID();
        if (padPlayPresenter == null) {
            padPlayPresenter = new PadPlayPresenterImpl();
        }
        padPlayPresenter.postPlayNum(context, sharedPreference, deviceModel, sdkInt, screenSize, phoneMemoryInfo, operatorInfo, padcode, controIp, netType, downStream, apkVersion);
    }
}
