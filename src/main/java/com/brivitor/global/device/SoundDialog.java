/*
 * Shows a sound-tips dialog from a fragment. Cancel closes it and reports false. Confirm closes
 * it, reports true and opens SettingActivity for a result with request code 0x78, which comes back
 * to that fragment's onActivityResult.
 */
package com.brivitor.global.device;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivitor.global.R;
import com.brivitor.global.activity.SettingActivity;

import brivitor.netlibrary.dialog.CommonDialog;

public class SoundDialog {

    /**
     * Static, so it holds the last dialog across calls and across fragments; nothing here clears
     * it.
     */
    static CommonDialog dialog;

    public static void soundWarnningDiallog(final Fragment context, final SoundListener listener) {

        // Lets the click listeners reach the dialog returned by show(), which does not exist yet
        // when they are created.
        final CommonDialog[] own = new CommonDialog[1];
        dialog = own[0] = new CommonDialog.Builder(context.getContext())
                .setContentView(R.layout.dialog_open_sound_tips)
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button dismisses the dialog before notifying the listener.
                        if (own[0] != null) {
                            own[0].dismiss();
                        }
                        if (listener != null) {
                            listener.onSound(false);
                        }
                    }
                }).setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (own[0] != null) {
                            own[0].dismiss();
                        }
                        if (listener != null) {
                            listener.onSound(true);
                        }
                        // Started after the listener has been told true, so the choice is reported
                        // before the settings screen opens.
                        context.startActivityForResult(new Intent(context.getContext(), SettingActivity.class), 0x78);
                    }
                }).show();
    }


    public interface SoundListener {
        void onSound(boolean open);
    }


}
