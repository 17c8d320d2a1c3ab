package com.android.baselibrary.utils;

import android.app.Activity;

/**
 * 页面存活检查
 */
public class LifeCycleChecker {

    /**
     * activity 非空且未在结束、未销毁
     */
    public static boolean isActivitySurvival(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
