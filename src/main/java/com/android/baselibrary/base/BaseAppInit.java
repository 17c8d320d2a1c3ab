package com.android.baselibrary.base;

import android.app.Application;

/**
 * 模块初始化接口，由 AppInitHelper 按类名反射创建并调用
 */
public interface BaseAppInit {

    boolean onInitCreate(Application application);

    boolean onInitTerminal(Application application);
}
