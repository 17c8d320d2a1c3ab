package com.brivitor.userapi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.aop.util.LoggerDebug;

/**
 * In-app (local) broadcast that a login has been saved: the login screen registers on success,
 * OnLoginSuccessJumpHelper sends once the user is cached, and the screen unregisters on destroy.
 */
public class LoginLocalReceiverManager {
    public final static String LOGIN_NOTIFY = "com.brivitor.localbroadcast.login";
    private static LoginLocalReceiverManager instance;
    private BroadcastReceiver mReceiver;

    private LoginLocalReceiverManager() {
    }

    public static LoginLocalReceiverManager getInstance() {
        if (instance == null) {
            synchronized (LoginLocalReceiverManager.class) {
                if (instance == null) {
                    instance = new LoginLocalReceiverManager();
                }
            }
        }
        return instance;
    }

    public void register() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LoggerDebug.i(LOGIN_NOTIFY, "登录成功通知广播");
            }
        };
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(mReceiver, new IntentFilter(LOGIN_NOTIFY));
    }

    public void unRegist() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public void sendBroadCastReceiver() {
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(new Intent(LOGIN_NOTIFY));
    }
}
