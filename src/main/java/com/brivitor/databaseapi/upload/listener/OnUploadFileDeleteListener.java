package com.brivitor.databaseapi.upload.listener;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

/**
 * Result of deleting a stored upload.
 */
public interface OnUploadFileDeleteListener {
    void onDelete(UploadFileEntity entity);

    void onDeleteFail(int code, String errorMsg);
}
