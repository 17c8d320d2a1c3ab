/*
 * Shows one of two confirm dialogs about a free trial and ads, built from the same layout but with
 * different content and confirm texts, and reports the user's choice to an OnAdsListener. Both
 * builders call dimiss first, so the field holds at most one dialog, and every button handler also
 * calls dimiss before notifying the listener. The close icon and the cancel button report false,
 * and the confirm button reports true. Only closeAdsDialog also calls onShow after showing.
 */
package com.brivitor.mall.helper;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.mall.R;

public class ApplyFreeTrialAdsDialogHelper {
    /**
     * Current dialog or null; dimiss resets it to null, which makes later dimiss calls no-ops.
     */
    private CommonDialog dialog;
    @MainThreadRun
    public void closeAdsDialog(Context context, OnAdsListener listener) {
        dimiss();
        // Width is 82 percent of the screen width, truncated by the int cast: a screen 1080 wide
        // gives 885.6, stored as 885.
        dialog = new CommonDialog.Builder( context)
                .setContentView(R.layout.basecomp_dialog_both_notify)
                .setText(R.id.tv_content, context.getResources().getString(R.string.basecomp_close_ads_for_free_trial_pad))
                .setText(R.id.tv_confirm, context.getResources().getString(R.string.basecomp_receive_pfree_trial_pad))
                .setCancelable(false)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.82))
                .setOnClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing before the callback means that if the listener opens another
                        // dialog through this helper, this handler does not close it afterwards.
                        dimiss();
                        if (null != listener) {
                            listener.onAdsClick(false);
                        }
                    }
                })
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dimiss();
                        if (null != listener) {
                            listener.onAdsClick(false);
                        }
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dimiss();
                        if (listener != null) {
                            listener.onAdsClick(true);
                        }
                    }
                })
                .show();
        // Called once, right after show, and only in this method; adsDialog shows its dialog
        // without calling onShow.
        if (listener != null) {
            listener.onShow();
        }
    }

    public void dimiss() {
        if (dialog != null) {
            // Cleared after dismiss so the same dialog is never dismissed twice through this
            // helper.
            dialog.dismiss();
            dialog = null;
        }
    }

    public void adsDialog(Context context, OnAdsListener listener) {
        dimiss();
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.basecomp_dialog_both_notify)
                .setText(R.id.tv_content, context.getResources().getString(R.string.basecomp_watch_get_free_trial_pad))
                .setText(R.id.tv_confirm, context.getResources().getString(R.string.comfire_reaward))
                .setCancelable(false)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.82))
                .setOnClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dimiss();
                        if (null != listener) {
                            listener.onAdsClick(false);
                        }
                    }
                })
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dimiss();
                        if (null != listener) {
                            listener.onAdsClick(false);
                        }
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dimiss();
                        if (listener != null) {
                            listener.onAdsClick(true);
                        }
                    }
                })
                .show();
    }

    /**
     * onAdsClick receives true only from the confirm button; onShow is called only by
     * closeAdsDialog.
     */
    public interface OnAdsListener {
        void onAdsClick(boolean isConfirm);
        void onShow();
    }
}
