package com.brivitor.databaseapi.update;

import com.brivitor.databaseapi.DatabaseListener;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;

import java.util.List;

/**
 * Results of PadUpdateBaseDatabaseManager for the pads chosen for an upgrade.
 */
public interface OnUpdatePadDatabaseListener extends DatabaseListener<List<UpdatePadEntity>> {
}
