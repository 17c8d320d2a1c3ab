/*
 * Shows a centered, non-cancelable grant dialog for either player type and reports the user's
 * choice through DeviceGrantHelper.grant, then closes the dialog. The confirm button passes true
 * and the cancel button passes false. The newest dialog is kept in a field so that dissmiss can
 * close it from outside the click handlers.
 */
package com.brivitor.global.device;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.gc.ParentPlayer;
import com.brivitor.global.R;
import com.fenvitia.play.SWPlayer;

import brivitor.netlibrary.dialog.CommonDialog;

public class GrantDialogHelper {

    /**
     * Holds only the most recently shown dialog. A second grantDialogShow overwrites it without
     * dismissing the earlier one.
     */
    CommonDialog dialog;

    /**
     * Does nothing when no dialog has been shown yet.
     */
    public void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void grantDialogShow(Context context, final ParentPlayer player) {
        // This one-element holder lets the anonymous listeners reach the dialog that show()
        // returns, because a captured local must be effectively final and the dialog exists only
        // once the builder finishes.
        final CommonDialog[] shown = new CommonDialog[1];
        dialog = shown[0] = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_grant)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnClick(R.id.tv_sure_grant_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The grant result is handed over before the dialog is dismissed.
                        DeviceGrantHelper.grant(player, true);
                        shown[0].dismiss();
                    }
                })
                .setOnClick(R.id.tv_cancel_grant, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceGrantHelper.grant(player, false);
                        shown[0].dismiss();
                    }
                })
                .show();

    }

    /**
     * Same flow as the ParentPlayer overload, for an SWPlayer. Layout and button ids must stay in
     * step with it.
     */
    public void grantDialogShow(Context context, final SWPlayer player) {
        final CommonDialog[] shown = new CommonDialog[1];
        dialog = shown[0] = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_grant)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnClick(R.id.tv_sure_grant_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceGrantHelper.grant(player, true);
                        shown[0].dismiss();
                    }
                })
                .setOnClick(R.id.tv_cancel_grant, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceGrantHelper.grant(player, false);
                        shown[0].dismiss();
                    }
                })
                .show();

    }


}
