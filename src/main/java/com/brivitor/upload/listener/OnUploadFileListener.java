package com.brivitor.upload.listener;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

/** Upload events for the upload page: progress (bytes done, total, speed per second) and outcome. */
public interface OnUploadFileListener {
    void onUploadProgress(UploadFileEntity uploadFile, long process, long currentPosition, long speed);

    void onUploadCompelete(UploadFileEntity uploadFile);

    void onUploadFail(UploadFileEntity uploadFile, int errorCode, String msg);

    void onNotUploadTask();

    void onUploadPausd(UploadFileEntity uploadFile);
}
