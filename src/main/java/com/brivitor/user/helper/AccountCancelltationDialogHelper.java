/*
 * Shows the two account-cancellation dialogs and reports the user's choice through a listener.
 * Each show method first dismisses any dialog this helper still holds, so at most one is tracked
 * at a time. Buttons dismiss the dialog before calling back.
 */
package com.brivitor.user.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;

public class AccountCancelltationDialogHelper {
    /**
     * The dialog currently shown by this helper, or null once dismissed.
     */
    private CommonDialog commonDialog;

    public void cancelResultDialog(Context context, String hint, OnAccountCancellationlListener listener) {
        // Closes any earlier dialog so a new one never stacks over an old one.
        dimiss();
        commonDialog = new CommonDialog.Builder(context).setContentView(R.layout.basecomp_dialog_botton_both_with_bot_title_close_notify)
                .setText(R.id.tv_content, hint)
                .setText(R.id.tv_confirm, context.getResources().getString(R.string.contract_customer_service))
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.82))
                .setCancelable(false)
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dimiss();
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       dimiss();
                        if (listener != null) {
                            listener.onContact();
                        }
                    }
                }).show();
    }

    /**
     * Cancelable, so back or an outside tap can close it without calling the listener; only the
     * confirm button reports onCancel(true).
     */
    public void cancelWarnDialog(Context context, String hint, OnAccountCancellationlListener listener) {
        dimiss();
        commonDialog = new CommonDialog.Builder(context).setContentView(R.layout.res_dialog_single_btn_center_with_not_title_not_close_notify)
                .setText(R.id.tv_content,hint)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.82))
                .setCancelable(true)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dimiss();
                        if (listener != null) {
                            listener.onCancel(true);
                        }
                    }
                }).show();
    }

    public void dimiss() {
        // The field is cleared only after dismiss succeeds; a thrown error is logged and the
        // reference is kept.
        Dialog dialog = commonDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
                commonDialog = null;
            } catch (Throwable throwable) {
                LoggerDebug.i(throwable.getMessage());
            }
        }
    }

    public interface OnAccountCancellationlListener {
        void onCancel(boolean isCancel);

        void onContact();
    }


}
