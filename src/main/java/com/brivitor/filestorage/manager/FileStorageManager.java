/*
 * Singleton front door that routes picker requests and activity results to a back end chosen by
 * OpenType. Only SAF_OPEN is forwarded, to SAFManager, and results reach it only with RESULT_OK,
 * so a cancelled picker leads to no listener call.
 */
package com.brivitor.filestorage.manager;

import android.app.Activity;
import android.content.Intent;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.filestorage.bean.FileBean;
import com.brivitor.filestorage.constant.MediaStoreType;
import com.brivitor.filestorage.constant.OpenType;
import com.brivitor.filestorage.listener.OnFileStorageListener;

import java.util.List;

public class FileStorageManager {

    private static volatile FileStorageManager sInstance;

    /**
     * Double-checked locking on the volatile field creates a single instance even when first
     * called from several threads at once.
     */
    public static FileStorageManager getInstance() {
        if (sInstance == null) {
            synchronized (FileStorageManager.class) {
                if (sInstance == null) {
                    sInstance = new FileStorageManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 弹出文件选择框
     *
     * @param listener 文件选择结果监听
     * @param multiple 是否多选
     */
    public void openFileStorage(Activity context, OpenType openType, MediaStoreType mediaStoreType, boolean multiple, OnFileStorageListener listener) {
        if (openType == OpenType.SAF_OPEN) {
            // 所有文件操作，Document类操作文件
            SAFManager.getsInstance().open(context, mediaStoreType, multiple, listener);
        } else if (openType == OpenType.MEDIA_API_OPEN) {
        }
    }

    @MainThreadRun
    public void onClallBack(List<FileBean> fileList, OnFileStorageListener listener) {
        if (listener != null) {
            listener.onGetFiles(fileList);
        }
    }

    public void handleResult(Activity context, OpenType openType, Intent data, int requestCode, int resultCode) {
        // Logged before the filter below, so cancelled picks also appear in the log.
        LoggerDebug.i("saf_log", requestCode + "  " + resultCode);
        if (openType == OpenType.SAF_OPEN && resultCode == Activity.RESULT_OK) {
            SAFManager.getsInstance().handleResult(context, data, requestCode, resultCode);
        }
    }

}
