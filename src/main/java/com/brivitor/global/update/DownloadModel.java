/*
 * Holds the settings for one download: source URL, destination path, request headers, progress
 * callback and a free-form tag. Every field has a plain getter and setter with no checks, so any
 * field stays null until it is set.
 */
package com.brivitor.global.update;

import java.util.Map;

public class DownloadModel {
    private String httpUrl;
    private String downloadPath;
    private Map<String, String> headersMap;
    /**
     * Receives start, progress, success, cancel and failure events, as FileProgressCallback
     * declares them.
     */
    private FileProgressCallback fileProgressCallback;
    private Object tag;

    public String getDownloadPath() {
        return downloadPath;
    }

    public FileProgressCallback getFileProgressCallback() {
        return fileProgressCallback;
    }

    public Map<String, String> getHeadersMap() {
        return headersMap;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public Object getTag() {
        return tag;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setFileProgressCallback(FileProgressCallback fileProgressCallback) {
        this.fileProgressCallback = fileProgressCallback;
    }

    public void setHeadersMap(Map<String, String> headersMap) {
        this.headersMap = headersMap;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
