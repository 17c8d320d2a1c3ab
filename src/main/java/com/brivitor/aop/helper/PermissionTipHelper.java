package com.brivitor.aop.helper;

import android.app.Activity;

import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.aop.R;

/**
 * Tells the user that a permission PermissionAspectJ asked for was refused.
 */
public class PermissionTipHelper {

    public static void warn(Activity activity, String permission) {
        ToastHelper.toastShort(activity.getString(R.string.permission_warnning) + ": " + permission);
    }
}
