package com.brivitor.global.update;

/**
 * Progress callback for a transfer; isDownload tells downloads from uploads. onCancle keeps its
 * spelling.
 */
public abstract class FileProgressCallback {

    /**
     * 开始
     */
    public abstract void onStart();

    /**
     * 下载中
     *
     * @param progress   当前下载字节数
     * @param total      总字节数
     * @param isDownload true下载中 false上传中
     */
    public abstract void onProgress(long progress, long total, boolean isDownload);

    /**
     * 下载成功
     *
     * @param filePath
     */
    public abstract void onSuccess(String filePath);

    /**
     * 取消下载
     */
    public abstract void onCancle();

    /**
     * 下载失败
     */
    public abstract void onFailed(String errMsg);
}
