package com.jalvinia.libnetwork.okhttp.upload.block;

import com.jalvinia.libnetwork.okhttp.upload.UploadFile;

import java.io.File;

/**
 * A file uploaded in blocks of blockSize bytes, one request each, from startPosition on.
 */
public class BlockUploadInfo {

    private String uploadUrl;
    private String inputName;
    private UploadFile file;
    private long blockSize;
    private long blockStart;
    private long currentBlockSize;
    private BlockUploadCallback uploadCallback;
    private BlockUpProgressListener blockUpProgressListener;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getInputName() {
        return inputName;
    }

    public UploadFile getFile() {
        return file;
    }

    public long getBlockSize() {
        return blockSize;
    }

    /** Offset of the block last read. */
    public long getBlockStart() {
        return blockStart;
    }

    public void setBlockStart(long blockStart) {
        this.blockStart = blockStart;
    }

    public long getCurrentBlockSize() {
        return currentBlockSize;
    }

    public void setCurrentBlockSize(long currentBlockSize) {
        this.currentBlockSize = currentBlockSize;
    }

    public BlockUploadCallback getUploadCallback() {
        return uploadCallback;
    }

    public void setUploadCallback(BlockUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public BlockUpProgressListener getBlockUpProgressListener() {
        return blockUpProgressListener;
    }

    public static class Builder {
        private String uploadUrl;
        private String inputName;
        private String filePath;
        private long startPosition;
        private long blockSize;

        public Builder uploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder inputName(String inputName) {
            this.inputName = inputName;
            return this;
        }

        public Builder file(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder startPosition(long startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder blockSize(long blockSize) {
            this.blockSize = blockSize;
            return this;
        }

        public BlockUploadInfo build() {
            BlockUploadInfo info = new BlockUploadInfo();
            info.uploadUrl = uploadUrl;
            info.inputName = inputName;
            info.blockSize = blockSize;
            info.file = new UploadFile(filePath, new File(filePath).length());
            info.file.setAlreadyLength(startPosition);
            info.blockStart = startPosition;
            info.blockUpProgressListener = new BlockUpProgressListener(info);
            return info;
        }
    }
}
