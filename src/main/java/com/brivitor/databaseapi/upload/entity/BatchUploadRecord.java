/*
 * Maps one row of the Room table batchuploadrecord, which adds fileName, filePath, isBatch,
 * uploadTime, iconByte, totalSize, createTimestamp and uploadId to the padCode, userId, status and
 * padName layout of the batch tables. Room creates loaded rows through the thirteen-argument
 * constructor, which takes every column including id, so no setter is needed on load. The @Ignore
 * no-argument constructor serves callers that set fields one by one. Room reaches the public
 * fields directly and the private ones through their getters.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "batchuploadrecord")
public class BatchUploadRecord {
    /**
     * Because the constructor Room uses takes id, passing 0 when building a new record lets Room
     * treat the key as unset on insert and have SQLite assign one; any other value is written as
     * given.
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

    @ColumnInfo(name = "filename")
    public String fileName;

    @ColumnInfo(name = "filepath")
    public String filePath;

    /**
     * Stored as an integer 0 or 1; being public, the field can be read and written by Room
     * directly.
     */
    @ColumnInfo(name = "isbatch")
    public boolean isBatch;

    @ColumnInfo(name = "uploadtime")
    public long uploadTime;

    @ColumnInfo(name = "padname")
    private String padName;

    /**
     * Stored as a BLOB. The getter and setter hand out and keep the same array rather than a copy,
     * so changes a caller makes to it after setIconByte show up in this object.
     */
    @ColumnInfo(name = "iconbyte")
    private byte[] iconByte;

    @ColumnInfo(name = "totalsize")
    private long totalSize;

    @ColumnInfo(name = "createtimestamp")
    private long createTimestamp;

    @ColumnInfo(name = "uploadid")
    private String uploadId;


    /**
     * Parameter names must stay identical to field names, isBatch included, because Room matches
     * constructor arguments to columns by name.
     */
    public BatchUploadRecord(long id, String padCode,String userId, int status, String fileName,String filePath,boolean isBatch,long uploadTime,String padName, byte[] iconByte,long totalSize,long createTimestamp,String uploadId) {
        this.id = id;
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.fileName = fileName;
        this.filePath = filePath;
        this.isBatch = isBatch;
        this.uploadTime = uploadTime;
        this.padName = padName;
        this.iconByte = iconByte;
        this.totalSize = totalSize;
        this.createTimestamp = createTimestamp;
        this.uploadId = uploadId;
    }

    @Ignore
    public BatchUploadRecord() {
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

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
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

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setBatch(boolean batch) {
        isBatch = batch;
    }

    public boolean isBatch() {
        return isBatch;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getPadName() {
        return padName;
    }

    public byte[] getIconByte() {
        return iconByte;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setIconByte(byte[] iconByte) {
        this.iconByte = iconByte;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    @Ignore
    @Override
    public String toString() {
        // Leaves out iconByte, so the text stays short however large the stored array is, and
        // prints id without the quotes used by the other batch entities.
        return "BatchUploadRecord{" +
                "id=" + id +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", isBatch=" + isBatch +
                ", uploadTime=" + uploadTime +
                ", padName='" + padName + '\'' +
                ", totalSize=" + totalSize +
                ", createTimestamp=" + createTimestamp +
                ", uploadId='" + uploadId + '\'' +
                '}';
    }
}
