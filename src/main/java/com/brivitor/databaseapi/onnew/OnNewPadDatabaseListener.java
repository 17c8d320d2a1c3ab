package com.brivitor.databaseapi.onnew;

import com.brivitor.databaseapi.DatabaseListener;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

import java.util.List;

/**
 * Results of OneNewDatabaseManager (the pads chosen for one-new).
 */
public interface OnNewPadDatabaseListener extends DatabaseListener<List<ChoosePadEntity>> {
}
