package com.android.basecomp.channel;

import com.android.basecomp.channel.bean.AppPropertyBean;

/**
 * Gets the values ChannelUtil read from the package.
 */
public interface AppPropertyReadListener {
    void onChannel(AppPropertyBean appPropertyBean);
}
