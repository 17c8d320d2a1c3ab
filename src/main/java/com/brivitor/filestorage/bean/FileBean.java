package com.brivitor.filestorage.bean;

import android.graphics.Bitmap;

/**
 * A picked file: name, local path, size in bytes, cover (videos, may be null) and time (ms).
 */
public class FileBean {
    private String fileName;
    private String path;
    private long fileSize;
    private Bitmap thumbnail;
    private long createTime;

    public FileBean() {
    }

    public FileBean(String fileName, String path, long fileSize, Bitmap thumbnail, long createTime) {
        this.fileName = fileName;
        this.path = path;
        this.fileSize = fileSize;
        this.thumbnail = thumbnail;
        this.createTime = createTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "FileBean{fileName='" + fileName + "', path='" + path + "', fileSize=" + fileSize + ", createTime=" + createTime + '}';
    }
}
