/*
 * Contract for a file-picking back end: open starts a selection for a content kind and may return
 * files at once, while handleResult takes the activity result that a picker screen sends back.
 */
package com.brivitor.filestorage.interact;

import android.app.Activity;
import android.content.Intent;

import com.brivitor.filestorage.bean.FileBean;
import com.brivitor.filestorage.constant.MediaStoreType;
import com.brivitor.filestorage.listener.OnFileStorageListener;

import java.util.List;

public interface FileStorage {

    /**
     * 弹出文件选择框
     * @param listener 文件选择结果监听
     * @param multiple 是否多选
     */
    List<FileBean> open(Activity context, MediaStoreType mediaStoreType, boolean multiple, OnFileStorageListener listener);

    void handleResult(Activity context, Intent data, int requestCode, int resultCode);

}
