/*
 * Shows a centered dialog with two buttons that pass true or false to DeviceGrantHelper.grant for
 * the given SWPlayer and then close the dialog. Keeping the dialog in a field lets a repeat call
 * close the previous one before showing another, and lets dissmiss close it from outside.
 */
package com.brivitor.device.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.android.baselibrary.dialog.CommonDialog;
import com.brivitor.device.R;
import com.fenvitia.play.SWPlayer;

public class GrantDialogHelper {
    CommonDialog dialog;

    public void grantDialogShow(Context mContext, final SWPlayer player) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
        dialog = new CommonDialog.Builder(mContext)
                .setContentView(R.layout.dialog_grant)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnClick(R.id.tv_sure_grant_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceGrantHelper.grant(player, true);
                        // The dialog is read from the field at click time, so this closes the
                        // dialog most recently shown by this helper.
                        dialog.dismiss();
                    }
                })
                .setOnClick(R.id.tv_cancel_grant, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceGrantHelper.grant(player, false);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
