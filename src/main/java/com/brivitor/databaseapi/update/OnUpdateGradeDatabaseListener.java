package com.brivitor.databaseapi.update;

import com.brivitor.databaseapi.DatabaseListener;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;

import java.util.List;

/**
 * Results of PadUpdateBaseDatabaseManager for the upgrade grades.
 */
public interface OnUpdateGradeDatabaseListener extends DatabaseListener<List<UpdateGradeEntity>> {
}
