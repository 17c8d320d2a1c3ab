package com.android.basecomp.application;

import com.android.basecomp.channel.bean.AppPropertyBean;

/**
 * Told when AppPropertyInit has applied the channel and UTM values.
 */
public interface OnSettingAppPropertyListener {
    void onSetCompile(AppPropertyBean appPropertyBean);
}
