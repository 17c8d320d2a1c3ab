package com.brivitor.global.upload;

import android.content.Context;

import com.brivitor.global.BriviTor;
import com.brivitor.global.bean.UploadBean;
import com.brivitor.global.db.DaoMaster;
import com.brivitor.global.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;

import brivitor.netlibrary.database.DBManager;

/**
 * Singleton holding the greenDAO session for upload records. Callers never init it: the database
 * is opened on first use with the application context.
 */
public class DbHelper {

    private static DbHelper instance;

    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper();
                }
            }
        }
        return instance;
    }

    private DbHelper() {

    }

    public static final String uploadBean = "uploadBean.db";
    private Context mContext;
    private DaoSession mDaoSession;

    private DaoSession getDaoSession() {
        // Reopened when the application context changes (a new Application instance).
        if (mDaoSession == null || mContext != BriviTor.appContext) {
            mContext = BriviTor.appContext;
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext, uploadBean, null);
            mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return mDaoSession;
    }

    private DBManager<UploadBean, Long> dbManager;

    public DBManager<UploadBean, Long> getDbManager() {
        if (dbManager == null) {
            dbManager = new DBManager<UploadBean, Long>() {
                @Override
                public AbstractDao<UploadBean, Long> getAbstractDao() {
                    return getDaoSession().getUploadBeanDao();
                }
            };
        }
        return dbManager;
    }
}
