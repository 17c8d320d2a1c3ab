/*
 * Maps one row of the Room table batchupload, keyed by a generated id and holding padCode, userId,
 * status and padName, laid out the same as BatchReset and likewise extending BaseBean. Room
 * constructs loaded rows with the four-argument constructor and assigns id through setId. The
 * @Ignore no-argument constructor is for callers that fill fields by setters.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.android.baselibrary.bean.BaseBean;

@Entity(tableName = "batchupload")
public class BatchUpload extends BaseBean {
    /**
     * Room treats 0 as unset on insert, so a new object from either constructor receives the next
     * key SQLite assigns.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "padcode")
    private String padCode;

    @ColumnInfo(name = "userid")
    private String userId;

    @ColumnInfo(name = "status")
    public int status;

    @ColumnInfo(name = "padname")
    private String padName;


    public BatchUpload(String padCode,String userId,int status, String padName) {
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.padName = padName;
    }

    @Ignore
    public BatchUpload() {
    }

    public void setId(@NonNull long id) {
        this.id = id;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    public long getId() {
        return id;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getPadName() {
        return padName;
    }

    @Ignore
    @Override
    public String toString() {
        // Prints id inside quotes like the text fields, so for id 3 the text begins
        // BatchUpload{id='3'.
        return "BatchUpload{" +
                "id='" + id + '\'' +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", padName='" + padName + '\'' +
                '}';
    }
}
