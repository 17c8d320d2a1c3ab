package com.brivitor.upload.listener;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

/** The buttons of an upload row. */
public interface OnUploadFileItemClickListener {
    void onRestartClick(int position, UploadFileEntity uploadFile);

    void onDeleteClick(int position, UploadFileEntity uploadFile);

    void onPauseClick(int position, UploadFileEntity uploadFile);

    void onCheckClick(int position, UploadFileEntity uploadFile);
}
