package com.brivitor.filestorage.listener;

import com.brivitor.filestorage.bean.FileBean;

import java.util.List;

/** The files the user picked. */
public interface OnFileStorageListener {
    void onGetFiles(List<FileBean> fileBeanList);
}
