/*
 * Maps one row of the Room table batchreset: a generated id plus padCode, userId, status and
 * padName. Room builds rows read from the table through the four-argument constructor and then
 * sets id through setId. The no-argument constructor is hidden from Room with @Ignore and leaves
 * every field at its default, for callers that fill the object through setters.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.android.baselibrary.bean.BaseBean;

@Entity(tableName = "batchreset")
public class BatchReset extends BaseBean {
    /**
     * Room treats an id of 0 as unset on insert and lets SQLite assign the next key, so a new
     * object from either constructor, which leaves id at 0, gets a fresh key when inserted.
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


    public BatchReset(String padCode,String userId, int status, String padName) {
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.padName = padName;
    }

    @Ignore
    public BatchReset() {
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

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getPadName() {
        return padName;
    }

    @Ignore
    @Override
    public String toString() {
        return "BatchReset{" +
                "id='" + id + '\'' +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", padName='" + padName + '\'' +
                '}';
    }
}
