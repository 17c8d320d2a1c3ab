/*
 * Shows a non-cancelable two-button explanation dialog at 80% of screen width and reports the
 * user's choice: true for confirm, false for cancel. The short overload fills the button labels
 * from string resources and passes everything to the full one. Each show first dismisses the
 * dialog the singleton holds, and both buttons dismiss it before calling back; release only
 * dismisses.
 */
package com.android.basecomp.helper;

import android.app.Activity;
import android.view.View;

import androidx.annotation.StringRes;

import com.android.basecomp.R;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;

public class PermissionTipManager {
    private static PermissionTipManager instance;

    private PermissionTipManager() {

    }

    /**
     * Same double-checked lazy creation as the other helpers, so one instance and one dialog field
     * serve the whole process.
     */
    public static PermissionTipManager getInstance() {
        if (instance == null) {
            synchronized (PermissionTipManager.class) {
                if (instance == null) {
                    instance = new PermissionTipManager();
                }
            }
        }
        return instance;
    }

    public void onPermissionTip(Activity activity, String title, String content, OnPermissionTipListener onPermissionTipListener) {
        onPermissionTip(activity,
                title,
                content,
                getString(activity, R.string.basecomp_permission_grant_confirm),
                getString(activity, R.string.basecomp_permission_grant_cancel),
                onPermissionTipListener);
    }


    /**
     * Width example: a 1080 px screen gives (int)(1080 * 0.8) = 864 px.
     */
    public void onPermissionTip(Activity activity, String title, String content, String confirm, String cancel, OnPermissionTipListener onPermissionTipListener) {
        dimiss();
        permissionDiialog = new CommonDialog.Builder(activity)
                .setContentView(R.layout.basecomp_notify_auto_dialog)
                .setWidth((int) (UIUtils.getScreenWidth(activity) * 0.8))
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, content)
                .setText(R.id.tv_confirm, confirm)
                .setText(R.id.tv_cancel, cancel)
                .setCancelable(false)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the callback, so a listener that opens
                        // another prompt here does not have its new dialog closed by this click.
                        dimiss();
                        if (onPermissionTipListener != null) {
                            onPermissionTipListener.onContinue(true);
                        }
                    }
                })
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dimiss();
                        if (onPermissionTipListener != null) {
                            onPermissionTipListener.onContinue(false);
                        }
                    }
                })
                .show();
    }

    /**
     * The dialog on screen, or null; each onPermissionTip call replaces it.
     */
    private CommonDialog permissionDiialog;

    public interface OnPermissionTipListener {
        void onContinue(boolean isAgree);
    }

    public String getString(Activity activity, @StringRes int res) {
        return activity.getResources().getString(res);
    }

    /**
     * If dismiss throws, the message is logged and the field keeps the old reference.
     */
    public void dimiss() {
        if (permissionDiialog != null) {
            try {
                permissionDiialog.dismiss();
                permissionDiialog = null;
            } catch (Throwable e) {
                LoggUtils.i(e.getMessage());

            }
        }
    }

    /**
     * Only dismisses any dialog on screen; the singleton instance itself remains.
     */
    public void release() {
        dimiss();
    }
}
