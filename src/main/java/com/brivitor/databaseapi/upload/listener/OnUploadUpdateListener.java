package com.brivitor.databaseapi.upload.listener;

/**
 * Result of storing an upload.
 */
public interface OnUploadUpdateListener {
    void onUploadUpdate();

    void onUpdateFail();
}
