/*
 * Maps one row of the Room table batchrestart, which has the same columns as BatchReset and
 * BatchUpload: a generated id plus padCode, userId, status and padName. Unlike those two it
 * extends no base class.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "batchrestart")
public class BatchRestart {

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


    public BatchRestart(String padCode,String userId, int status, String padName) {
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.padName = padName;
    }

    @Ignore
    public BatchRestart() {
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
        // Prints id inside quotes although it is a number, so for id 7 the text begins
        // BatchRestart{id='7'.
        return "BatchRestart{" +
                "id='" + id + '\'' +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", padName='" + padName + '\'' +
                '}';
    }
}
