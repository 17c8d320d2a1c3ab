package com.jalvinia.libnetwork.okhttp.upload.normal;

import com.jalvinia.libnetwork.okhttp.upload.UploadFile;

/**
 * Progress of a normal (one request) upload, called on the main thread.
 */
public interface UpProgressListener {
    void onProgress(UploadFile file);
}
