package com.brivitor.deviceapi.listener;

import com.brivitor.databaseapi.pad.entity.PadIconEntity;

import java.util.List;

/**
 * Receives the pad icons read from the local database, or that the read failed.
 */
public interface OnPadIconsListener {
    void onPadIconsFromLocal(List<PadIconEntity> padIconEntities);

    void onPadIconsFromLocalFail();
}
