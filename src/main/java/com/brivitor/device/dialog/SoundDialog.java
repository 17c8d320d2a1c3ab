/*
 * Shows a sound prompt built from dialog_open_sound_tips in the given fragment's context. Cancel
 * dismisses the dialog and reports false to the listener. Confirm dismisses it, reports true, and
 * then routes to the settings center path so the result returns to the fragment's activity with
 * request code 120.
 */
package com.brivitor.device.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.baselibrary.dialog.CommonDialog;
import com.brivitor.device.R;

public class SoundDialog {
    /**
     * The dialog shown last. The click handlers dismiss the dialog built in their own call.
     */
    static CommonDialog commonDialog;

    /**
     * @function 打开声音弹框
     */
    public static void soundWarnningDiallog(final Fragment activity, final SoundListener listener) {
        // A one-element array lets the anonymous click handlers reach the dialog that is assigned
        // after the builder chain. Each call gets its own array, so a handler dismisses its own
        // dialog even after a later call has replaced the static field.
        final CommonDialog[] own = new CommonDialog[1];
        commonDialog = own[0] = new CommonDialog.Builder(activity.getContext())
                .setContentView(R.layout.dialog_open_sound_tips)
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialog dialog = own[0];
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (listener != null) {
                            listener.onSound(false);
                        }
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialog dialog = own[0];
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (listener != null) {
                            listener.onSound(true);
                        }
                        // Runs after the listener, so the callback sees the choice before
                        // navigation starts.
                        ARouter.getInstance().build("/setting/center").navigation(activity.getActivity(), 120);
                    }
                })
                .show();
    }

    /**
     * Receives true for confirm and false for cancel.
     */
    public interface SoundListener {
        void onSound(boolean openSound);
    }
}
