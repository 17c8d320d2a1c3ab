package com.brivitor.global.observer;

import android.app.Activity;

/**
 * @Description: 扩展的通知观察者，属于某个页面
 */
public abstract class DevObserverNotify {

    protected Activity activity;

    public DevObserverNotify(Activity activity) {
        this.activity = activity;
    }

    public abstract void onNotify(int type, Object... args);
}
