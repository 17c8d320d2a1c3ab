package com.brivitor.basepush.listener;

import com.brivitor.pushapi.bean.PushMessage;

/**
 * Told whether a tapped push message could be opened.
 */
public interface OnPushListener {
    void onResult(PushMessage message, boolean success);
}
