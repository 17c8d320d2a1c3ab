/*
 * Room DAO over the batchrestart, batchreset, batchupload and batchuploadrecord tables. Inserts
 * replace on a key conflict. Single and list lookups return Flowable streams that Room re-emits
 * when their table changes. Deletes work by entity, by pad code or id, or on a whole table. Each
 * returned Completable or Flowable does nothing until it is subscribed.
 */
package com.brivitor.databaseapi.upload.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivitor.databaseapi.upload.entity.BatchReset;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.databaseapi.upload.entity.BatchUploadRecord;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface BatchOperatorDao {

    /**
     * With REPLACE, a row whose primary key already exists is deleted and the new one is inserted,
     * so inserting a modified object acts as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertRestartPad(BatchRestart pad);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertRestartPad(List<BatchRestart> pads);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertResetPad(BatchReset pad);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertResetPad(List<BatchReset> pads);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUpload(BatchUpload upload);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUpload(List<BatchUpload> uploads);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUploadREcord(BatchUploadRecord record);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUploadRecord(List<BatchUploadRecord> records);

    @Query("SELECT * FROM BatchRestart")
    Flowable<List<BatchRestart>> getRestartPads();

    @Query("SELECT * FROM BatchReset")
    Flowable<List<BatchReset>> getResetPads();

    /**
     * LIKE without wildcards still matches ASCII letters case-insensitively in SQLite, and a % or
     * _ inside padcode acts as a wildcard. When no row matches, Room's Flowable for a single
     * entity emits nothing. When several rows match, only the first row is used.
     */
    @Query("SELECT * FROM BatchReset WHERE padcode LIKE :padcode")
    Flowable<BatchReset> getResetPad(String padcode);

    @Query("SELECT * FROM BatchUpload")
    Flowable<List<BatchUpload>> getUploads();

    @Query("SELECT * FROM BatchUploadRecord")
    Flowable<List<BatchUploadRecord>> getUploadRecords();

    @Query("SELECT * FROM BatchUpload WHERE padcode LIKE :padcode")
    Flowable<BatchUpload> getUpload(String padcode);

    /**
     * LIKE compares the text form of the numeric id, so an id of 12 matches the row 12 but not
     * 112.
     */
    @Query("SELECT * FROM BatchUploadRecord WHERE id LIKE :id")
    Flowable<BatchUploadRecord> getUploadRecord(long id);

    @Query("SELECT * FROM BatchRestart  WHERE padcode LIKE :padcode")
    Flowable<BatchRestart> getRestartPad(String padcode);

    @Delete
    Completable deleteReset(BatchReset reset);
    @Query("DELETE  FROM BatchReset WHERE padcode LIKE :padcode")
    Completable deleteReset(String padcode);
    @Delete
    Completable deleteRestart(BatchRestart restart);
    @Query("DELETE  FROM BatchRestart WHERE padcode LIKE :padcode")
    Completable deleteRestart(String padcode);
    @Delete
    Completable deleteUpload(BatchUpload upload);
    @Query("DELETE  FROM BatchUpload WHERE padcode LIKE :padcode")
    Completable deleteUpload(String padcode);
    @Delete
    Completable deleteUpload(BatchUploadRecord record);
    @Query("DELETE  FROM BatchUploadRecord WHERE id LIKE :id")
    Completable deleteUploadRecord(long id);
    @Query("DELETE FROM BatchReset")
    Completable deleteAllBatchReset();

    @Query("DELETE FROM BatchUploadRecord")
    Completable deleteAllUploadRecord();

    @Query("DELETE FROM BatchRestart")
    Completable deleteAllBatchRestart();
    @Query("DELETE FROM BatchUpload")
    Completable deleteAllUpload();
}
