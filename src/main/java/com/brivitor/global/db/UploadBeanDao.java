package com.brivitor.global.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brivitor.global.bean.UploadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO 的 UploadBean 表（表 UPLOAD_BEAN，主键 _id 自增）。
 */
public class UploadBeanDao extends AbstractDao<UploadBean, Long> {

    public static final String TABLENAME = "UPLOAD_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property IconByte = new Property(2, byte[].class, "iconByte", false, "ICON_BYTE");
        public final static Property Progress = new Property(3, int.class, "progress", false, "PROGRESS");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property PadCode = new Property(5, String.class, "padCode", false, "PAD_CODE");
        public final static Property Start = new Property(6, long.class, "start", false, "START");
        public final static Property Finish = new Property(7, int.class, "finish", false, "FINISH");
        public final static Property TotalSize = new Property(8, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property UploadStatus = new Property(9, String.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property UploadStatusStr = new Property(10, String.class, "uploadStatusStr", false, "UPLOAD_STATUS_STR");
        public final static Property CreateTimeStr = new Property(11, String.class, "createTimeStr", false, "CREATE_TIME_STR");
        public final static Property IsCheck = new Property(12, boolean.class, "isCheck", false, "IS_CHECK");
        public final static Property IsShowCheckBox = new Property(13, boolean.class, "isShowCheckBox", false, "IS_SHOW_CHECK_BOX");
        public final static Property IsUploading = new Property(14, boolean.class, "isUploading", false, "IS_UPLOADING");
        public final static Property UploadId = new Property(15, String.class, "uploadId", false, "UPLOAD_ID");
        public final static Property UploadSPCD = new Property(16, int.class, "uploadSPCD", false, "UPLOAD_SPCD");
        public final static Property Value = new Property(17, String.class, "value", false, "VALUE");
        public final static Property PadName = new Property(18, String.class, "padName", false, "PAD_NAME");
        public final static Property OutId = new Property(19, String.class, "outId", false, "OUT_ID");
    }

    public UploadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"UPLOAD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"FILE_NAME\" TEXT,\"ICON_BYTE\" BLOB," +
                "\"PROGRESS\" INTEGER NOT NULL ,\"PATH\" TEXT,\"PAD_CODE\" TEXT,\"START\" INTEGER NOT NULL ," +
                "\"FINISH\" INTEGER NOT NULL ,\"TOTAL_SIZE\" INTEGER NOT NULL ,\"UPLOAD_STATUS\" TEXT," +
                "\"UPLOAD_STATUS_STR\" TEXT,\"CREATE_TIME_STR\" TEXT,\"IS_CHECK\" INTEGER NOT NULL ," +
                "\"IS_SHOW_CHECK_BOX\" INTEGER NOT NULL ,\"IS_UPLOADING\" INTEGER NOT NULL ,\"UPLOAD_ID\" TEXT," +
                "\"UPLOAD_SPCD\" INTEGER NOT NULL ,\"VALUE\" TEXT,\"PAD_NAME\" TEXT,\"OUT_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_BEAN\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UploadBean entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        bindString(stmt, 2, entity.getFileName());
        if (entity.getIconByte() != null) {
            stmt.bindBlob(3, entity.getIconByte());
        }
        stmt.bindLong(4, entity.getProgress());
        bindString(stmt, 5, entity.getPath());
        bindString(stmt, 6, entity.getPadCode());
        stmt.bindLong(7, entity.getStart());
        stmt.bindLong(8, entity.getFinish());
        stmt.bindLong(9, entity.getTotalSize());
        bindString(stmt, 10, entity.getUploadStatus());
        bindString(stmt, 11, entity.getUploadStatusStr());
        bindString(stmt, 12, entity.getCreateTimeStr());
        stmt.bindLong(13, entity.getIsCheck() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsShowCheckBox() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsUploading() ? 1L : 0L);
        bindString(stmt, 16, entity.getUploadId());
        stmt.bindLong(17, entity.getUploadSPCD());
        bindString(stmt, 18, entity.getValue());
        bindString(stmt, 19, entity.getPadName());
        bindString(stmt, 20, entity.getOutId());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UploadBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected UploadBean readEntity(Cursor cursor, int offset) {
        UploadBean entity = new UploadBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, UploadBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconByte(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setProgress(cursor.getInt(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPadCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStart(cursor.getLong(offset + 6));
        entity.setFinish(cursor.getInt(offset + 7));
        entity.setTotalSize(cursor.getLong(offset + 8));
        entity.setUploadStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUploadStatusStr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTimeStr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsCheck(cursor.getShort(offset + 12) != 0);
        entity.setIsShowCheckBox(cursor.getShort(offset + 13) != 0);
        entity.setIsUploading(cursor.getShort(offset + 14) != 0);
        entity.setUploadId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUploadSPCD(cursor.getInt(offset + 16));
        entity.setValue(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPadName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOutId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    @Override
    protected Long updateKeyAfterInsert(UploadBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(UploadBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(UploadBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
