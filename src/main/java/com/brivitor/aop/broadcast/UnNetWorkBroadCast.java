package com.brivitor.aop.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.aop.R;

/**
 * Local receiver of "com.brivitor.localbroadcast.unnetwork", which NetworkCheckAspectJ sends in
 * place of a NetCheck method when there is no network: tells the user so.
 */
public class UnNetWorkBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ToastHelper.toastShort(context.getString(R.string.net_work_error));
    }
}
