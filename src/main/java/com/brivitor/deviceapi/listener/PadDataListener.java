/*
 * Extends the device-list callbacks with a separate success notification carrying the changed
 * device list.
 */
package com.brivitor.deviceapi.listener;

import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.List;

public interface PadDataListener extends ParentPadDataListener {

    void onPadDataChangeSuccess(List<PadEntity> padEntities);

}
