/*
 * Wraps a greenDAO database for clipboard records as a process-wide singleton. init opens the
 * named database and creates the session. getDbManager returns a shared DBManager whose DAO comes
 * from that session. clear and close tear the session and the helper down, so init must run again
 * before the DAO can be used.
 */
package com.brivitor.global.util;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivitor.global.bean.ClipboardBean;
import com.brivitor.global.db.DaoMaster;
import com.brivitor.global.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;

import brivitor.netlibrary.database.DBManager;

public class ClipboardDbHelper {

    private static ClipboardDbHelper instance;

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance.
     */
    public static ClipboardDbHelper getInstance() {
        if (instance == null) {
            synchronized (ClipboardDbHelper.class) {
                if (instance == null) {
                    instance = new ClipboardDbHelper();
                }
            }
        }
        return instance;
    }

    private ClipboardDbHelper() {

    }

    public static final String clipboardBean = "clipboardBean.db";
    private DaoMaster.DevOpenHelper mHelper;// 数据库的帮助类
    private DaoMaster mDaoMaster;// 数据库操作的核心管理者
    private DaoSession mDaoSession;// 自动生成的


    /**
     * Calling it again replaces the helper, master and session without closing the previous
     * helper.
     */
    public void init(Context context, String name) {
        mHelper = new DaoMaster.DevOpenHelper(context, name, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }


    /**
     * Static and created once, but it resolves the DAO on each call, so it follows whichever
     * session the latest init set.
     */
    private static DBManager<ClipboardBean, Long> dbManager;

    public DBManager<ClipboardBean, Long> getDbManager() {
        if (dbManager == null) {
            dbManager = new DBManager<ClipboardBean, Long>() {

                @Override
                public AbstractDao<ClipboardBean, Long> getAbstractDao() {
                    // Reads mDaoSession at call time, so it returns null-dependent results after
                    // clear() or before init.
                    return mDaoSession.getClipboardBeanDao();
                }


            };

        }
        return dbManager;
    }


    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void clear() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    /**
     * Drops the session first, then closes the helper's database; both fields end up null.
     */
    public void close() {
        this.clear();
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

}
