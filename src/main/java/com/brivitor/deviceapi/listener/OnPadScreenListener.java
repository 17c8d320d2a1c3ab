/*
 * Callback receiving a single device screenshot entity or a list of them.
 */
package com.brivitor.deviceapi.listener;

import com.brivitor.databaseapi.pad.entity.PadScreenEntity;

import java.util.List;

public interface OnPadScreenListener {
    void onScreen(PadScreenEntity padScreenEntity);

    void onScreens(List<PadScreenEntity> padScreenEntities);
}
