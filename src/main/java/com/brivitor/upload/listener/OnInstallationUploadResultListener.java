package com.brivitor.upload.listener;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

/** What UploadFileManager reports about one file's upload. */
public interface OnInstallationUploadResultListener {
    void onUploadProgress(UploadFileEntity fileEntity, long progress);

    void onUploadCompelete(UploadFileEntity fileEntity);

    void onUploadPausd(UploadFileEntity fileEntity);

    void onUploadFail(UploadFileEntity fileEntity, int code, String msg);

    void onCnancleUpload(UploadFileEntity fileEntity);
}
