package com.brivitor.databaseapi.upload.listener;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

import java.util.List;

/**
 * Result of reading the stored uploads.
 */
public interface OnUploadGetListener {
    void onUploadGet(List<UploadFileEntity> uploadFileEntities);

    void onUploadGetFail();
}
