package com.android.basecomp.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.android.baselibrary.utils.ToastHelper;

/**
 * Puts text on the system clipboard.
 */
public class SystemCopyTextHeper {

    /**
     * Copies the text and shows the result message when one is given ("" shows nothing).
     */
    public static void copy(Activity activity, String text, String resultMsg) {
        copyNotShowResultMsg(activity, text);
        if (!TextUtils.isEmpty(resultMsg)) {
            ToastHelper.toastShort(resultMsg);
        }
    }

    public static void copyNotShowResultMsg(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
