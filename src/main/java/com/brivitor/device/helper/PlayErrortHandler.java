/*
 * Turns a play error code into a long toast, then exits the fragment through onExit(false) in
 * every case.
 */
package com.brivitor.device.helper;

import android.content.Context;
import android.widget.Toast;

import com.android.baselibrary.ui.BaseFragment;
import com.brivitor.device.R;

public class PlayErrortHandler {

    public static void handlerError(BaseFragment activity, int error) {
        Context context = activity.getContext();
        switch (error) {
            // For 196613 the other-login message has the code appended. For 196614 the auto-exit
            // message is shown without the code. Any other value shows the generic failure message
            // followed by the code.
            case 196613:
                Toast.makeText(context, context.getResources().getString(R.string.pad_controller_fail_for_other_login) + error, Toast.LENGTH_LONG).show();
                activity.onExit(false);
                break;
            case 196614:
                Toast.makeText(context, context.getResources().getString(R.string.play_exit_auto), Toast.LENGTH_LONG).show();
                activity.onExit(false);
                break;
            default:
                Toast.makeText(context, context.getResources().getString(R.string.pad_controller_fail) + error, Toast.LENGTH_LONG).show();
                activity.onExit(false);
                break;
        }
    }

}
