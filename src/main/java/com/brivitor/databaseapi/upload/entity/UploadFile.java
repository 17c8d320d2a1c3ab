/*
 * Maps one row of the Room table uploadfile, which holds a file's name, path, iconByte, progress,
 * start, finish and totalSize together with padCode, padName, padGrade, address, uploadId, an
 * upload status in numeric and text form, and three boolean flags. Room loads rows through the
 * twenty-argument constructor, which takes every column except id, and then assigns id through
 * setId. The @Ignore no-argument constructor is for callers that fill the object through setters.
 * Every field is private, so Room reads each column through its getter.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Arrays;

@Entity(tableName = "uploadfile")
public class UploadFile {

    /**
     * A boxed Long, so Room treats null rather than 0 as unset on insert; both constructors leave
     * it null, and SQLite assigns the key when such an object is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "id")
    private Long id;

    /**
     * Column names here and for fileName keep camel case while the rest are lowercase; changing
     * any of these strings changes the table schema and needs a Room migration for existing
     * databases.
     */
    @ColumnInfo(name = "userId")
    private String userId;

    @ColumnInfo(name = "fileName")
    private String fileName;

    /**
     * Stored as a BLOB; the getter and setter share the caller's array without copying it.
     */
    @ColumnInfo(name = "iconbyte")
    private byte[] iconByte;

    @ColumnInfo(name = "progress")
    private int progress;

    @ColumnInfo(name = "path")
    private String path;

    @ColumnInfo(name = "padcode")
    private String padCode;

    @ColumnInfo(name = "start")
    private long start;

    @ColumnInfo(name = "finish")
    private long finish;

    @ColumnInfo(name = "totalsize")
    private long totalSize;

    /**
     * Nothing in this class keeps uploadStatus and uploadStatusStr in agreement, so a caller that
     * changes one must set the other itself.
     */
    @ColumnInfo(name = "uploadstatus")
    private int uploadStatus;

    @ColumnInfo(name = "uploadstatusstr")
    private String uploadStatusStr;

    @ColumnInfo(name = "createtimestamp")
    private long createTimestamp;

    /**
     * Stored as 0 or 1 in SQLite. This flag and the two below are ordinary persisted columns, so
     * whatever a caller sets is written with the row when it is inserted or updated.
     */
    @ColumnInfo(name = "ischeck")
    private boolean isCheck;

    //是否显示选择框
    @ColumnInfo(name = "isshowcheckbox")
    private boolean isShowCheckBox;

    //标记正在上传的数据
    @ColumnInfo(name = "isuploading")
    private boolean isUploading;

    @ColumnInfo(name = "uploadid")
    private String uploadId;

    @ColumnInfo(name = "padname")
    private String padName;

    /**
     * DELETE is an SQL keyword, so any hand-written query that names this column must quote it,
     * for example as `delete`.
     */
    @ColumnInfo(name = "delete")
    private boolean delete;

    @ColumnInfo(name = "padgrade")
    private String padGrade;

    @ColumnInfo(name = "address")
    private String address;

    /**
     * Parameter names must stay equal to the field names, because Room binds each constructor
     * argument to the column of the same-named field. id is absent and arrives through setId after
     * construction.
     */
    public UploadFile(String userId,String fileName, byte[] iconByte, int progress, String path, String padCode,long start,long finish,
                      long totalSize, int uploadStatus, String uploadStatusStr, long createTimestamp, boolean isCheck, boolean isShowCheckBox,
                      boolean isUploading, String uploadId,String padName,boolean delete,String padGrade,String address) {
        this.userId = userId;
        this.fileName = fileName;
        this.iconByte = iconByte;
        this.progress = progress;
        this.path = path;
        this.padCode = padCode;

        this.start = start;
        this.finish = finish;

        this.totalSize = totalSize;
        this.uploadStatus = uploadStatus;
        this.uploadStatusStr = uploadStatusStr;
        this.createTimestamp = createTimestamp;
        this.isCheck = isCheck;
        this.isShowCheckBox = isShowCheckBox;
        this.isUploading = isUploading;
        this.uploadId = uploadId;
        this.padName = padName;
        this.delete = delete;
        this.padGrade = padGrade;
        this.address = address;
    }

    @Ignore
    public UploadFile() {

    }




    @NonNull
    public Long getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getIconByte() {
        return iconByte;
    }

    public int getProgress() {
        return progress;
    }

    public String getPath() {
        return path;
    }

    public String getPadCode() {
        return padCode;
    }

    public long getStart() {
        return start;
    }

    public long getFinish() {
        return finish;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public String getUploadStatusStr() {
        return uploadStatusStr;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    /**
     * Room reads the private is-prefixed fields through isCheck, isShowCheckBox and isUploading,
     * so those getter names must keep matching the fields.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public String getUploadId() {
        return uploadId;
    }

    public String getPadName() {
        return padName;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setId(@NonNull Long id) {
        this.id = id;
    }


    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIconByte(byte[] iconByte) {
        this.iconByte = iconByte;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUploadStatusStr(String uploadStatusStr) {
        this.uploadStatusStr = uploadStatusStr;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Ignore
    @Override
    public String toString() {
        // Prints every element of iconByte through Arrays.toString, so the text grows with the
        // array: a three-byte array appears as iconByte=[1, 2, 3], and a null array as
        // iconByte=null.
        return "UploadFile{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", iconByte=" + Arrays.toString(iconByte) +
                ", progress=" + progress +
                ", path='" + path + '\'' +
                ", padCode='" + padCode + '\'' +
                ", start=" + start +
                ", finish=" + finish +
                ", totalSize=" + totalSize +
                ", uploadStatus=" + uploadStatus +
                ", uploadStatusStr='" + uploadStatusStr + '\'' +
                ", createTimestamp=" + createTimestamp +
                ", isCheck=" + isCheck +
                ", isShowCheckBox=" + isShowCheckBox +
                ", isUploading=" + isUploading +
                ", uploadId='" + uploadId + '\'' +
                ", padName='" + padName + '\'' +
                ", delete=" + delete +
                ", padGrade='" + padGrade + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
