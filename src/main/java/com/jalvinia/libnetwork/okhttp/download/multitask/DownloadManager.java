package com.jalvinia.libnetwork.okhttp.download.multitask;

/**
 * Download side of the transfer managers; UploadManager takes its class lock when it creates its
 * own single instance, so both managers are created under one lock.
 */
public class DownloadManager {
}
