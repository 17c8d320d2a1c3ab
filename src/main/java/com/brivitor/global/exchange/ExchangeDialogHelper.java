/*
 * Builds and shows two modal dialogs on one shared two-button layout. The confirm dialog reports a
 * confirm tap through ExchangeDialogListener, and its cancel button only closes it. The
 * description dialog hides its cancel button, leaving a single confirm button. Each show method
 * stores its dialog in a field, which the click handlers, built before that assignment, read when
 * they dismiss it.
 */
package com.brivitor.global.exchange;

import android.content.Context;
import android.view.View;

import com.brivitor.global.R;

import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.UIUtils;

public class ExchangeDialogHelper {
    /**
     * Receives the confirm result; the confirm dialog always passes msgWhat 0 and an empty info
     * string.
     */
    public interface ExchangeDialogListener {
        void onPostExchange(int msgWhat, String info);
    }
    /**
     * Hold the most recent dialog of each kind; a second show call replaces the reference, so a
     * click dismisses whatever the field holds at that moment.
     */
    CommonDialog confirmDialog, desDialog;

    public void showExchangeConfirmDialog(Context context, String title, String content, ExchangeDialogListener exchangeListener) {
        // The width is 80 percent of the screen width, truncated, so a 1080-pixel screen gives
        // 864; setCancelable(false) leaves the buttons as the only way to close it.
        confirmDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.basecomp_diallog_normal_default)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                        if (exchangeListener != null) {
                            exchangeListener.onPostExchange(0, "");
                        }
                    }
                })
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                    }
                })
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8f))
                .setCancelable(false)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, content)
                .show();
    }

    public void showExchangeDesDialog(Context context,String title, String content) {
        desDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.basecomp_diallog_normal_default)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (desDialog != null) {
                            desDialog.dismiss();
                        }
                    }
                })
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8f))
                .setCancelable(false)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, content)
                .show();
        // Runs after show() so the dialog's view exists; hiding cancel leaves confirm as the only
        // button.
        desDialog.getView(R.id.tv_cancel).setVisibility(View.GONE);
    }
}
