/*
 * Listener type registered with PadDataChangeManager, receiving each device list change or a
 * failure.
 */
package com.brivitor.deviceapi.listener;

import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.List;

/**
 * 用于接受设备列表的回调
 */

public interface ParentPadDataListener {

    void onPadDataChangeReceiver(List<PadEntity> padEntities);

    void onPadDataChangeFali(int code, String message);
}
