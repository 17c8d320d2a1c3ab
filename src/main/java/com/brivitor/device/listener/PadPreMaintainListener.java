package com.brivitor.device.listener;

/**
 * 维护公告已读上报完成回调
 */
public interface PadPreMaintainListener {
    void onReadPreMaintainNotifyCompile();
}
