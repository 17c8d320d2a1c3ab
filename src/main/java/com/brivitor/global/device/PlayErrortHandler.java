/*
 * Maps a play error code to a long toast, then calls onExit(false) on the play fragment in every
 * branch, so any code ends in the same exit.
 */
package com.brivitor.global.device;

import android.content.Context;
import android.widget.Toast;

import com.brivitor.global.R;
import com.brivitor.global.fragment.SwPlayFragment;

public class PlayErrortHandler {

    public static void handlerError(SwPlayFragment swPlayFragment, int errorCode) {
        Context context = swPlayFragment.getContext();
        // Two codes get their own message and all others share a generic one. The first and the
        // default messages append the raw code, while the second shows its text alone.
        switch (errorCode) {
            case 0x00030005:
                Toast.makeText(context, context.getResources().getString(R.string.pad_controller_fail_for_other_login) + errorCode, Toast.LENGTH_LONG).show();
                swPlayFragment.onExit(false);
                break;
            case 0x00030006:
                Toast.makeText(context, context.getResources().getString(R.string.play_exit_auto), Toast.LENGTH_LONG).show();
                swPlayFragment.onExit(false);
                break;
            default:
                Toast.makeText(context, context.getResources().getString(R.string.pad_controller_fail) + errorCode, Toast.LENGTH_LONG).show();
                swPlayFragment.onExit(false);
                break;
        }
    }
}
