package com.brivitor.device.helper;

import android.content.Context;

import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

import java.util.List;

/**
 * Keeps the pads chosen for "one-key new phone" / replace in the database, where the replace
 * screen reads them back (AppDatabaseManager.getNeedOneNewPads).
 */
public class OneNewPadManager {
    private static final OneNewPadManager INSTANCE = new OneNewPadManager();

    public static OneNewPadManager getInstance() {
        return INSTANCE;
    }

    public void save(Context context, List<ChoosePadEntity> choosePadEntities) {
        AppDatabaseManager.getInstance().updateOneNewPads(context, choosePadEntities, null);
    }
}
