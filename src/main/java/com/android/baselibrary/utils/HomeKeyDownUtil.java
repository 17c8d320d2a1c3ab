package com.android.baselibrary.utils;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * 再按一次退出
 */
public class HomeKeyDownUtil {
    private static final long EXIT_INTERVAL = 2000;
    private static long lastBackTime;

    /**
     * 返回键且距上次按下超过 2 秒时返回 true（调用方提示再按一次），2 秒内第二次按下返回 false
     */
    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            return true;
        }
        return false;
    }
}
