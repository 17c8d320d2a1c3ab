/*
 * Builds two kinds of dialog that are 80% of the screen wide and not cancelable, both from the
 * same title/content/cancel/confirm layout. showExchangeDesDialog shows an information box whose
 * only button is confirm. showExchangeConfirmDialog shows both confirm and cancel, and reports a
 * confirm through ExchangeDialogListener. Each builder result is kept in a field so the click
 * handlers, which run later, can reach the dialog to dismiss it.
 */
package com.brivitor.exchange.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.exchange.R;

/**
 * <pre>
 *     desc   : 兑换Dialog助手
 * </pre>
 */
public class ExchangeDialogHelper {

    /**
     * Set from show()'s result; the click handlers read the field at click time, when it already
     * holds the dialog that was shown.
     */
    CommonDialog commonDialog;
    CommonDialog exchangeDialog;

    //tv_title tv_content tv_cancel tv_confirm
    public void showExchangeDesDialog(Context context,String title, String inputMsg) {
        // The width is 80% of the screen, so a 1080-pixel-wide screen gives 864.
        commonDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.basecomp_diallog_normal_default)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog = commonDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setWidth((int) (0.8f * UIUtils.getScreenWidth(context)))
                .setCancelable(false)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, inputMsg)
                .show();
        // The shared layout has a cancel button; hiding it after show leaves confirm as the only
        // button in this dialog.
        View view_cancel = commonDialog.getView(R.id.tv_cancel);
        view_cancel.setVisibility(View.GONE);
    }


    /**
     * Confirm dismisses first and then calls onPostExchange(0, ""), so the caller acts after the
     * dialog is gone. Cancel only dismisses and does not notify the listener.
     */
    public void showExchangeConfirmDialog(Context context, String title, String inputMsg, final ExchangeDialogListener listener) {
        exchangeDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.basecomp_diallog_normal_default)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog = exchangeDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (listener != null) {
                            listener.onPostExchange(0, "");
                        }
                    }
                })
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog = exchangeDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setWidth((int) (0.8f * UIUtils.getScreenWidth(context)))
                .setCancelable(false)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, inputMsg)
                .show();
    }

    public interface ExchangeDialogListener {
        void onPostExchange(int exchangeType, String msg);
    }
}
