/*
 * Describes one file in an upload job, stored as a Room row with a generated key. The stored
 * columns cover the file's name, icon bytes, path, start and finish offsets, bytes uploaded so
 * far, total size, a status code, creation time and the uploadId that groups files into one task.
 * The fields marked @Ignore (the Drawable, the two selection flags and the speed) live only in
 * memory. They come back as null, false or 0 whenever a row is read from the table. Room fills
 * rows through the ten-argument constructor; the no-argument one is hidden from it.
 */
package com.brivitor.databaseapi.upload.entity;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 上传文件的bean类
 */
@Entity
public class UploadFileEntity {

    //主键，自增
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private long id;
    //文件名
    private String fileName;
    private byte[] iconByte;
    //当前上传进度
    private long progress;
    //路径
    private String path;
    //起点
    private long start;
    //终点
    private long finish;
    //文件总大小
    private long totalSize;
    //上传结果状态
    private int uploadStatus;
    //文件创建时间戳
    private long createTimestamp;
    //区分属于哪个上传任务
    private String uploadId;
    /**
     * Not persisted, so after a reload it is null until setIcon is called again.
     */
    @Ignore
    private Drawable icon;
    @Ignore
    //此次上传任务中的编辑状态被选中
    private boolean check;
    /**
     * Its accessors are isCheckStatus and setCheckStatus, so bean-style tools see a property named
     * checkStatus, separate from check.
     */
    @Ignore
    private boolean isCheckStatus;
    //上传速率
    @Ignore
    private long speed;

    /**
     * An instance built here keeps id 0, so inserting it lets Room generate the key.
     */
    @Ignore
    public UploadFileEntity() {}

    public UploadFileEntity(String fileName, byte[] iconByte, long progress, String path, long start, long finish, long totalSize, int uploadStatus, long createTimestamp, String uploadId) {
        this.fileName = fileName;
        // Keeps the caller's array reference, so later writes to that array also change this
        // entity's icon bytes.
        this.iconByte = iconByte;
        this.progress = progress;
        this.path = path;
        this.start = start;
        this.finish = finish;
        this.totalSize = totalSize;
        this.uploadStatus = uploadStatus;
        this.createTimestamp = createTimestamp;
        this.uploadId = uploadId;
    }

    @NonNull
    public long getId() {
        return id;
    }

    public void setId(@NonNull long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns the stored array itself, so changes made by a caller reach this entity too.
     */
    public byte[] getIconByte() {
        return iconByte;
    }

    public void setIconByte(byte[] iconByte) {
        this.iconByte = iconByte;
    }

    public long getProgress() {
        return progress;
    }

    /**
     * progress, start, finish and totalSize take any long here; nothing in this class keeps
     * progress within totalSize or start below finish.
     */
    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getFinish() {
        return finish;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCheckStatus() {
        return isCheckStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        isCheckStatus = checkStatus;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    @Ignore
    @Override
    public String toString() {
        // Leaves out iconByte and all @Ignore fields, so a logged entity shows no icon data and no
        // selection or speed state.
        return "UploadEntity{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", progress=" + progress +
                ", path='" + path + '\'' +
                ", start=" + start +
                ", finish=" + finish +
                ", totalSize=" + totalSize +
                ", uploadStatus=" + uploadStatus +
                ", createTimestamp=" + createTimestamp +
                ", uploadId=" + uploadId +
                '}';
    }
}
