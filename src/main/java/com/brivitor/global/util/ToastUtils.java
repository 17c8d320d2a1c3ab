package com.brivitor.global.util;

import android.content.Context;
import android.widget.Toast;

/** A short toast of the old screens. */
public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
