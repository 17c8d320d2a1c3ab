/*
 * Switches a view between two looks: true sets the click drawable and makes it clickable, and
 * false sets the noclick drawable and blocks clicks.
 */
package com.brivitor.global.helper;

import android.content.Context;
import android.view.View;

public class ViewClickHelper {
    //状态0,1
    public static void buttonClickState(Context context,View view,int click,int noclick,boolean flage) {
        if (flage) {
            view.setBackground(context.getResources().getDrawable(click));
            view.setClickable(true);
        } else {
            view.setBackground(context.getResources().getDrawable(noclick));
            view.setClickable(false);
        }
    }
}
