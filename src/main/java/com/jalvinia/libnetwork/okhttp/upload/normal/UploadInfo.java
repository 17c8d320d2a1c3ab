package com.jalvinia.libnetwork.okhttp.upload.normal;

import com.jalvinia.libnetwork.okhttp.upload.UploadFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of a multipart upload and the form field they are sent under.
 */
public class UploadInfo {

    private String uploadUrl;
    private String inputName;
    private List<UploadFile> fileList = new ArrayList<>();
    private UpProgressListener progressHandler;
    private long totalLength;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getInputName() {
        return inputName;
    }

    public List<UploadFile> getFileList() {
        return fileList;
    }

    public UpProgressListener getProgressHandler() {
        return progressHandler;
    }

    public void setProgressListener(UpProgressListener progressListener) {
        this.progressHandler = progressListener;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public static class Builder {
        private final UploadInfo info = new UploadInfo();

        public Builder uploadUrl(String url) {
            info.uploadUrl = url;
            return this;
        }

        public Builder file(String filePath) {
            info.fileList.add(new UploadFile(filePath, new File(filePath).length()));
            return this;
        }

        public Builder inputName(String inputName) {
            info.inputName = inputName;
            return this;
        }

        public UploadInfo build() {
            return info;
        }
    }
}
