package com.brivitor.device.presenter;

import android.content.Context;

/**
 * 上报设备连接（播放）结果与网络诊断结果，不回调页面
 */
public abstract class PadPlayPresenter {
    public abstract void postPlayNum(Context context, String uid, String phoneBrand, String androidVersion, String resolution, String ramSize, String operation, String padCode, String playPath, String code, String reason, String url);

    public abstract void pingResult(Context context, String uid, String phoneBrand, String androidVersion, String resolution, String ramSize, String operation, String padCode, String pingResult, String telnetResult);
}
