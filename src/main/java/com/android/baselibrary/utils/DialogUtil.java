package com.android.baselibrary.utils;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog 工具
 */
public class DialogUtil {

    /**
     * 清除 Dialog 持有的监听（其中的 Message 引用着 DialogFragment），避免 Fragment 分离后泄漏
     */
    public static void preventDialogMemLeak(DialogFragment fragment) {
        Dialog dialog = fragment.getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setOnShowListener(null);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
    }
}
