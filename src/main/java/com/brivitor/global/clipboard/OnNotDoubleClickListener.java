/*
 * A base click listener that forwards a click to onNotDoubleClick only when more than 600 ms have
 * passed since the last forwarded click.
 */
package com.brivitor.global.clipboard;

import android.view.View;

import java.util.Calendar;

/**
 * 防止快速连续点击
 */
public abstract class OnNotDoubleClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    private final int MIN_CLICK_DELAY_TIME = 600;

    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime moves only on accepted clicks, so clicks at 0, 400 and 800 ms run the
        // handler at 0 and at 800.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNotDoubleClick(v);
        }
    }

    /**
     * 处理非快速点击
     */
    public abstract void onNotDoubleClick(View v);
}
