package com.android.baselibrary.widget.loading;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Action sheet: a list of PromptButtons with a cancel button at the bottom (the cancel button
 * takes its text colour). Any tap closes the sheet and then runs the button's listener.
 */
public class PromptDialog {

    private final Activity activity;
    private final Builder builder = new Builder();
    private AlertDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showAlertSheet(String title, boolean cancelable, final PromptButton cancel, final PromptButton... buttons) {
        dismiss();
        String[] items = new String[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            items[i] = buttons[i].getText();
        }
        AlertDialog.Builder sheet = new AlertDialog.Builder(activity)
                .setCancelable(cancelable)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        click(buttons[which]);
                    }
                });
        if (title != null && title.length() > 0) {
            sheet.setTitle(title);
        }
        if (cancel != null) {
            sheet.setNegativeButton(cancel.getText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    click(cancel);
                }
            });
        }
        dialog = sheet.create();
        dialog.setCanceledOnTouchOutside(builder.touchAble);
        dialog.show();
        if (cancel != null && cancel.getTextColor() != 0) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancel.getTextColor());
        }
    }

    private void click(PromptButton button) {
        dismiss();
        if (button.getListener() != null) {
            button.getListener().onClick(button);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Look of the sheet: touchAble lets a tap outside close it. round and loadingDuration are
     * accepted for the callers' chain; the plain sheet does not use them.
     */
    public static class Builder {
        boolean touchAble;
        float round;
        long loadingDuration;

        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        public Builder round(float round) {
            this.round = round;
            return this;
        }

        public Builder loadingDuration(long loadingDuration) {
            this.loadingDuration = loadingDuration;
            return this;
        }
    }
}
