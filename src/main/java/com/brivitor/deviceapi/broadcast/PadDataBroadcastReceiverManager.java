/*
 * Sends and listens for one app-wide broadcast, the "pad_notify" action defined on
 * PadDataChangeBroadcastReceiver, which signals that device data changed. A lazily created
 * singleton exposes notifyPadDataChange to send it and regist to attach a receiver to a context. A
 * context hears the broadcast only after regist has run on it.
 */
package com.brivitor.deviceapi.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.aop.util.LoggerDebug;

public class PadDataBroadcastReceiverManager {
    private static PadDataBroadcastReceiverManager instance;
    private String TAG = "PadDataBroadcastReceiverManager";

    private PadDataBroadcastReceiverManager() {
    }

    public static PadDataBroadcastReceiverManager getInstance() {
        if (instance == null) {
            synchronized (PadDataBroadcastReceiverManager.class) {
                if (instance == null) {
                    instance = new PadDataBroadcastReceiverManager();
                }
            }
        }
        return instance;
    }

    public void notifyPadDataChange() {

        // Without a BaseApplication instance nothing is sent, so a call made before the
        // application exists is dropped silently.
        if (BaseApplication.getInstance() != null) {
            LoggerDebug.i(TAG, "广播通知设备数据已变化");
            Intent intent = new Intent();
            intent.setAction(PadDataChangeBroadcastReceiver.PAD_NOTIFY);
            BaseApplication.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * 广播所有Activity进行注册
     *
     * @param activity
     */
    public void regist(Context activity) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PadDataChangeBroadcastReceiver.PAD_NOTIFY);
        // Each call registers a new receiver, so calling it twice on one context logs every
        // broadcast twice.
        activity.registerReceiver(new PadDataChangeBroadcastReceiver(), intentFilter);
    }
}
