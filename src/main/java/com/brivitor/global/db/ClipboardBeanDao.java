package com.brivitor.global.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brivitor.global.bean.ClipboardBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLIPBOARD_BEAN", written by hand in the form greenDAO generates.
 */
public class ClipboardBeanDao extends AbstractDao<ClipboardBean, Long> {

    public static final String TABLENAME = "CLIPBOARD_BEAN";

    /** Properties of entity ClipboardBean; read by DaoConfig by reflection. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClipboardStr = new Property(1, String.class, "clipboardStr", false, "CLIPBOARD_STR");
        public final static Property MTime = new Property(2, long.class, "mTime", false, "M_TIME");
        public final static Property IsDelete = new Property(3, boolean.class, "isDelete", false, "IS_DELETE");
    }

    public ClipboardBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLIPBOARD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CLIPBOARD_STR\" TEXT," +
                "\"M_TIME\" INTEGER NOT NULL ," +
                "\"IS_DELETE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIPBOARD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClipboardBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String clipboardStr = entity.getClipboardStr();
        if (clipboardStr != null) {
            stmt.bindString(2, clipboardStr);
        }
        stmt.bindLong(3, entity.getMTime());
        stmt.bindLong(4, entity.getIsDelete() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClipboardBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String clipboardStr = entity.getClipboardStr();
        if (clipboardStr != null) {
            stmt.bindString(2, clipboardStr);
        }
        stmt.bindLong(3, entity.getMTime());
        stmt.bindLong(4, entity.getIsDelete() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClipboardBean readEntity(Cursor cursor, int offset) {
        return new ClipboardBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getShort(offset + 3) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, ClipboardBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClipboardStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMTime(cursor.getLong(offset + 2));
        entity.setIsDelete(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ClipboardBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClipboardBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ClipboardBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
