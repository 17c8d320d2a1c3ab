package com.android.baselibrary.utils;

import android.view.View;

/**
 * 防止快速连续点击：距上次生效的点击不足 600ms 的点击被忽略
 */
public abstract class OnNotDoubleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 600;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNotDoubleClick(v);
        }
    }

    public abstract void onNotDoubleClick(View v);
}
