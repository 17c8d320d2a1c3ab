/*
 * Routes to /app/main through ARouter when given an activity. With a null activity it only logs
 * and calls the listener. isOpenApp always returns true.
 */
package com.android.basecomp.helper;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.baselibrary.utils.LoggUtils;

public class SplashJumHelper {
    /**
     * 是否打开全部的App
     */
    public static boolean isOpenApp() {
        return true;
    }


    public static void jumpActivity(Activity activity, OnJumListener listener) {
        if (activity != null) {
            ARouter.getInstance().build("/app/main").navigation();
        }else {
            LoggUtils.i("已经跳转了，不需要重新跳转");
            if (listener != null) {
                listener.onJum();
            }
        }
    }

    public interface OnJumListener {
        void onJum();
    }

}
