package com.brivitor.databaseapi;

import android.content.Context;

import com.brivitor.databaseapi.dao.BaseDao;
import com.brivitor.databaseapi.dao.BaseDatabase;

/**
 * Base of the database managers: hands them the DAO of BaseDatabase.
 */
public class BaseDatabaseManager {

    public BaseDao getDao(Context context) {
        return BaseDatabase.getInstance(context).dao();
    }
}
