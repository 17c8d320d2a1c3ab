package com.brivitor.databaseapi.pad;

import com.brivitor.databaseapi.DatabaseListener;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;

import java.util.List;

/**
 * Results of PadModeDatabaseManager (pad list display modes).
 */
public interface OnPadModeDatabaseListener extends DatabaseListener<List<PadDisplayModeEntity>> {
    /**
     * The row of one mode, from PadModeDatabaseManager.getPadModes(context, mode, listener).
     */
    void onQuerys(PadDisplayModeEntity padDisplayModeEntity);
}
