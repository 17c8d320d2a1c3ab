/*
 * Handles the "pad_notify" broadcast that PadDataBroadcastReceiverManager registers. It only
 * writes a log line and changes no data.
 */
package com.brivitor.deviceapi.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivitor.aop.util.LoggerDebug;

public class PadDataChangeBroadcastReceiver extends BroadcastReceiver {
    public final static String PAD_NOTIFY = "pad_notify";

    @Override
    public void onReceive(Context context, Intent intent) {
        LoggerDebug.i(PAD_NOTIFY, "设备更新通知广播");
    }
}
