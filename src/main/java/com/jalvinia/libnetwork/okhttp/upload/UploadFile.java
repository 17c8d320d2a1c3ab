package com.jalvinia.libnetwork.okhttp.upload;

/**
 * One file being uploaded: its path, its length and how many bytes have been sent.
 */
public class UploadFile {

    private String filePath;
    private long totalLength;
    private long alreadyLength;

    public UploadFile(String filePath, long totalLength) {
        this.filePath = filePath;
        this.totalLength = totalLength;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getAlreadyLength() {
        return alreadyLength;
    }

    public void setAlreadyLength(long alreadyLength) {
        this.alreadyLength = alreadyLength;
    }
}
