/*
 * Room DAO for the UploadFile table. It offers replace-on-conflict inserts, Flowable lookups of
 * all files or of those matching a pad code or user id, and deletes by entity or by id.
 */
package com.brivitor.databaseapi.upload.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivitor.databaseapi.upload.entity.UploadFile;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface FileUploadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUploadFile(UploadFile file);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUploadFile(List<UploadFile> files);

    @Query("SELECT * FROM UploadFile")
    Flowable<List<UploadFile>> getUploadFiles();

    @Query("SELECT * FROM UploadFile  WHERE padcode LIKE :padcode")
    Flowable<List<UploadFile>> getUploadFilesByCode(String padcode);

    @Query("SELECT * FROM UploadFile  WHERE userId LIKE :userId")
    Flowable<List<UploadFile>> getUploadFiles(String userId);
    @Delete
    Completable deleteUpload(UploadFile file);
    /**
     * Room expands the list into one bind parameter per element. An empty list gives IN (), which
     * SQLite treats as matching no row, so nothing is deleted.
     */
    @Query("DELETE  FROM UploadFile WHERE id IN (:id)")
    Completable deleteUpload(List<String> id);

    @Query("DELETE  FROM UploadFile WHERE id = :id")
    Completable deleteUpload(String id);
}
