/*
 * Runs uploads one after another through a lazily created singleton. Each start registers
 * installationUploadResultListener with UploadFileManager. Completion, pause, failure and cancel
 * all call doNext, which asks FileUploadDaoManager for entities and starts the first one returned.
 * isUploading is set while a chain runs. It is cleared when the query returns nothing or fails,
 * and on pause, but doNext sets it again if another entity starts. Only one OnUploadFileListener
 * is held: each start or addLIstener replaces it, and release drops it and unregisters the result
 * listener.
 */
package com.brivitor.upload.helper;

import android.content.Context;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.databaseapi.upload.listener.OnUploadGetListener;
import com.brivitor.databaseapi.upload.manager.FileUploadDaoManager;
import com.brivitor.upload.listener.OnInstallationUploadResultListener;
import com.brivitor.upload.listener.OnUploadFileListener;
import com.brivitor.upload.manager.UploadFileManager;

import java.util.List;

public class UploadFileStartMagaer {

    private String tag = "UploadFileStartMagaer";
    private static UploadFileStartMagaer instance;
    private OnUploadFileListener listener;
    private boolean isUploading = false;
    /**
     * Set only by startUploadAction; here it is read only for logging.
     */
    private UploadFileEntity currenUploadFile;
    /**
     * Set false by stopUpload and deleteUpload, and true again when a cancel arrives.
     */
    private boolean isCanDelete = true;

    private UploadFileStartMagaer() {

    }

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static UploadFileStartMagaer getInstance() {
        if (instance == null) {
            synchronized (UploadFileStartMagaer.class) {
                if (instance == null) {
                    instance = new UploadFileStartMagaer();
                }
            }
        }
        return instance;
    }

    public boolean isUploading() {
        return isUploading;
    }

    /**
     * Replaces the UI listener without starting anything. It passes the same
     * installationUploadResultListener object that the start methods register.
     */
    public void addLIstener(OnUploadFileListener listener) {
        this.listener = listener;
        UploadFileManager.getInstance().addUploadListener(installationUploadResultListener);
    }

    public void startUpload(Context context, OnUploadFileListener listener) {
        this.listener = listener;
        // Set before doNext so isUploading reads true while the entity query is pending.
        isUploading = true;
        UploadFileManager.getInstance().addUploadListener(installationUploadResultListener);
        doNext();
    }

    /**
     * If no entity has this id, the listener is still replaced and registered, but nothing starts
     * and isUploading is left unchanged.
     */
    public void startUpload(Context context, long id, OnUploadFileListener listener) {
        this.listener = listener;
        UploadFileEntity uploadFileEntity = FileUploadDaoManager.getInstance().getUpload(context, id);
        UploadFileManager.getInstance().addUploadListener(installationUploadResultListener);
        if (uploadFileEntity != null) {
            isUploading = true;
            startUploadAction(context, uploadFileEntity);
        }
    }

    public OnInstallationUploadResultListener installationUploadResultListener = new OnInstallationUploadResultListener() {
        @Override
        public void onUploadProgress(UploadFileEntity fileEntity, long siu) {
            LoggerDebug.i(tag, "onUploadProgress");
            if (listener != null) {
                // Progress and total come from the entity itself; siu is forwarded as received.
                listener.onUploadProgress(fileEntity, fileEntity.getProgress(), fileEntity.getTotalSize(), siu);
            }
        }

        @Override
        public void onUploadCompelete(UploadFileEntity fileEntity) {
            if (listener != null) {
                listener.onUploadCompelete(fileEntity);
            }
            LoggerDebug.i(tag, "onUploadCompelete");
            // The UI listener hears of the completion before doNext starts the next entity.
            doNext();
        }

        @Override
        public void onUploadPausd(UploadFileEntity fileEntity) {
            if (listener != null) {
                listener.onUploadPausd(fileEntity);
            }
            // Example: pausing one file sets isUploading false. If doNext then finds another
            // entity, startUploadAction sets it true again.
            isUploading = false;
            LoggerDebug.i(tag, "onUploadPausd");
            doNext();
        }

        @Override
        public void onUploadFail(UploadFileEntity fileEntity, int code, String msg) {
            if (listener != null) {
                listener.onUploadFail(fileEntity, code, msg);
            }
            LoggerDebug.i(tag, "onUploadFail:" + msg);
            doNext();
        }

        @Override
        public void onCnancleUpload(UploadFileEntity fileEntity) {
            // A cancel is not forwarded to the UI listener; it only resets isCanDelete and moves
            // on.
            isCanDelete = true;
            doNext();
        }
    };


    /**
     * 暂停上传
     *
     * @param context
     * @param uploadFileEntitie
     */
    public void stopUpload(Context context, UploadFileEntity uploadFileEntitie) {
        LoggerDebug.i(tag, "stopUpload------1:" + uploadFileEntitie);
        LoggerDebug.i(tag, "stopUpload------2:" + currenUploadFile);
        isCanDelete = false;
        LoggerDebug.i(tag, "stopUpload------3");
        // Status 3 is set on the entity before UploadFileManager stops it.
        // UploadFileDataHandleManager sorts status 3 into its pausds list.
        uploadFileEntitie.setUploadStatus(3);
        UploadFileManager.getInstance().stopUpload(uploadFileEntitie);
    }

    /**
     * 删除上传
     *
     * @param context
     * @param uploadFileEntitie
     */
    public void deleteUpload(Context context, UploadFileEntity uploadFileEntitie) {
        LoggerDebug.i(tag, "stopUpload------1:" + uploadFileEntitie);
        LoggerDebug.i(tag, "stopUpload------2:" + currenUploadFile);
        isCanDelete = false;
        LoggerDebug.i(tag, "stopUpload------3");
        // Status 5 matches none of the branches in UploadFileDataHandleManager, so deleted
        // entities fall out of all six lists.
        uploadFileEntitie.setUploadStatus(5);
        UploadFileManager.getInstance().deleteUpload(uploadFileEntitie);
    }

    /**
     * 开始任务
     */
    private void doNext() {
        // The result arrives through the callback, and the application context is used rather than
        // a caller's.
        FileUploadDaoManager.getInstance().getUploads(BaseApplication.getInstance(),
                new OnUploadGetListener() {
                    @Override
                    public void onUploadGet(List<UploadFileEntity> uploadFileEntitys) {
                        LoggerDebug.i(tag, "可上传的数量：" + (uploadFileEntitys == null ? 0 : uploadFileEntitys.size()));
                        if (uploadFileEntitys != null && uploadFileEntitys.size() > 0) {
                            // Only the first entity in the returned order is started; the rest
                            // wait for the next doNext.
                            UploadFileEntity uploadFileEntity = uploadFileEntitys.get(0);
                            LoggerDebug.i(tag, "上传文件：" + uploadFileEntity.getFileName());
                            startUploadAction(BaseApplication.getInstance(), uploadFileEntity);
                        } else {
                            // A null or empty result ends the chain and tells the UI listener
                            // there is no task.
                            isUploading = false;
                            if (listener != null) {
                                listener.onNotUploadTask();
                            }
                        }
                    }

                    @Override
                    public void onUploadGetFail() {
                        // A failed query ends the chain without notifying the UI listener.
                        isUploading = false;
                    }
                }, 2, 0, 4);
    }

    public void startUploadAction(Context context, UploadFileEntity uploadFileEntitie) {
        // The current entity is recorded before UploadFileManager starts it.
        currenUploadFile = uploadFileEntitie;
        isUploading = true;
        UploadFileManager.getInstance().startUpload(context, uploadFileEntitie);
    }

    public void release() {
        // After release a start method must run again to re-register the result listener and set a
        // new UI listener.
        UploadFileManager.getInstance().removeUploadListener(installationUploadResultListener);
        listener = null;
    }
}
