package com.android.basecomp.helper;

import android.content.Context;
import android.view.View;

public class ViewClickHelper {

    /**
     * Enabled: the "click" background and clickable; disabled: the "noclick" background and not
     * clickable.
     */
    public static void buttonClickState(Context context, View view, int click, int noclick, boolean flage) {
        if (flage) {
            view.setBackground(context.getResources().getDrawable(click));
            view.setClickable(true);
        } else {
            view.setBackground(context.getResources().getDrawable(noclick));
            view.setClickable(false);
        }
    }
}
