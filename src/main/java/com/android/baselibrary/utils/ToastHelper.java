package com.android.baselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具，需先在 Application 中 init
 */
public class ToastHelper {
    private static Context mContext;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void toastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void toastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(mContext, msg, duration).show();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, msg, duration).show();
                }
            });
        }
    }
}
