/*
 * Tracks one upload at a time, sends it to the server in fixed-size blocks that resume from a
 * stored offset, and reports progress, pause, cancel, failure and completion to listeners.
 * startUpload records the entity and resets the status flag, then hashes the file on a new thread;
 * startUploadAction builds the block request and subscribes to it. After each server reply, the
 * block callback stores the reached offsets in the entity. It then continues, stops for a pending
 * pause or delete, completes on an upload id, or fails. stopUpload(entity) and deleteUpload only
 * set the shared volatile status flag, which acts at the next reply.
 */
package com.brivitor.upload.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.global.api.BrivitorApi;
import com.android.baselibrary.bean.Md5AndSha1Bean;
import com.android.baselibrary.utils.EncoderHandler;
import com.android.baselibrary.utils.FileUtils;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.databaseapi.upload.listener.OnUploadUpdateListener;
import com.brivitor.databaseapi.upload.manager.FileUploadDaoManager;
import com.brivitor.upload.listener.OnInstallationUploadResultListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UploadFileManager {

    String tag = "UploadFileManager";

    private static volatile UploadFileManager instance;

    /**
     * Subscription of the most recent block upload; stopUpload() disposes it, and
     * stopUpload(entity) raises the pause flag only once this has been set.
     */
    private Disposable uploadDisposable;


    /**
     * Notified in registration order by the notify methods; addUploadListener keeps nulls and
     * duplicates out.
     */
    private List<OnInstallationUploadResultListener> mOnInstallationUploadResultListeners =
            new ArrayList<>();

    /**
     * Block length in bytes, 512 × 1000 = 512,000; it sets each request's block size and decides
     * whether finish marks the next block as the last.
     */
    private static final int BLOCK_SIZE = 512 * 1000;

    private UploadFileManager() {

    }

    public static UploadFileManager getInstance() {
        if (instance == null) {
            synchronized (UploadFileManager.class) {
                if (instance == null) {
                    instance = new UploadFileManager();
                }
            }
        }
        return instance;
    }

    public void startUpload(final Context context, final UploadFileEntity uploadFile) {
        // Set on the caller's thread before the worker starts, so stopUpload(entity) and
        // deleteUpload can match this entity at once; resetting to 0 drops a pause or delete flag
        // left by an earlier upload.
        mUploadFileEntity = uploadFile;
        uploadStatus = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Md5AndSha1Bean md5AndSha1Bean = getMd5AndSha1Bean(uploadFile.getPath());
                startUploadAction(context, uploadFile, md5AndSha1Bean);
            }
        }).start();
    }

    /**
     * Calls EncoderHandler once per algorithm on the same path and pairs the MD5 and SHA digests;
     * only the MD5 is sent with the upload.
     */
    public Md5AndSha1Bean getMd5AndSha1Bean(String path) {
        String md5 = EncoderHandler.digestForFile(new java.io.File(path), "MD5");
        String sha1 = EncoderHandler.digestForFile(new java.io.File(path), "SHA");
        return new Md5AndSha1Bean(md5, sha1);
    }


    /**
     * Reads the resume offset from the entity's start, which the block callback keeps updated, so
     * restarting with a paused or failed entity continues from the last reported offset instead of
     * byte zero.
     */
    @MainThreadRun
    public void startUploadAction(final Context context, final UploadFileEntity uploadFile,
                                  Md5AndSha1Bean md5AndSha1Bean) {

        LoggerDebug.i(tag, "-----------startUploadAction---------" + uploadFile.getFileName());

        String uploadPath = uploadFile.getPath();
        long start = uploadFile.getStart();
        long finish = uploadFile.getFinish();
        String fileName = uploadFile.getFileName();
        long totalSize = uploadFile.getTotalSize();

        startLength = start;
        startTime = System.currentTimeMillis();

        String digest = md5AndSha1Bean.getMD5();

        String encodeName = "upload_file";
        try {
            encodeName = URLEncoder.encode(fileName, "UTF-8");
        } catch (Throwable throwable) {
            // keep the default name
        }
        // Closes the quoted field name and appends a filename attribute, so a multipart header
        // that quotes this name also carries the encoded file name; for example my file.txt
        // becomes my+file.txt.
        String inputName = "file\";filename=\"" + encodeName;

        LoggerDebug.i(tag, "startUpload name: " + inputName);

        String sessionId = UserCacheManager.getInstance().getSessionId();
        String userId = UserCacheManager.getInstance().getUserId();


        // The HOST_SETTING system property overrides the host when set; otherwise the default
        // depends on isLosIdc.
        String server = "";
        if (IdcCacheManager.getInstance().isLosIdc()) {
            server = System.getProperty(BrivitorApi.HOST_SETTING, "https://play.service.example");
        } else {
            server = System.getProperty(BrivitorApi.HOST_SETTING, "https://twplay.service.example");
        }

        String url = server + UrlConstant.COMMON_UPLOAD_FILE_URL;

        BlockUploadInfo uploadInfoForLosAngles = new BlockUploadInfo.Builder()
                .uploadUrl(url)
                .inputName(inputName)
                //上传文件路径
                .file(uploadPath)
                //上传的起始位置
                .startPosition(start)
                //一次上传的文件大小(单位:Byte)
                .blockSize(BLOCK_SIZE)
                .build();

        // True when a full block still fits after start, which sends finish 0; for a
        // 1,200,000-byte file, start 0 gives 512,000 ≤ 1,200,000 and finish 0, while start
        // 1,024,000 gives 1,536,000 > 1,200,000 and finish 1.
        boolean isfinish = start + BLOCK_SIZE <= FileUtils.getFileLength(uploadPath);

        // onHandleNextBlock rewrites start and finish in the params map it receives, while digest,
        // fileSize and the uploadUid, drawn once per startUploadAction call, stay as set here.
        uploadDisposable = NetworkManager.getInstance()
                .postFileBlock()
                .url(url)
                .uploadInfo(uploadInfoForLosAngles)
                .param("fileName", fileName)
                .param("start", String.valueOf(start))
                .param("digestType", "MD5")
                .param("digest",digest)
                .param("fileSize", String.valueOf(totalSize))
                .param("uploadUid",UUID.randomUUID().toString())
                .param("sessionId", sessionId)
                .param("finish", String.valueOf(isfinish ? 0 : 1))
                .param("userId", userId)
                .callback(new BlockUploadCallback() {
                    /**
                     * 上传进度回调
                     */
                    @Override
                    public void onProgress(BlockUploadInfo info) {
                        onProgressAction(info);
                    }

                    // Handles the server reply for an uploaded block and decides how the upload goes on
                    @Override
                    public int onHandleNextBlock(String result, Map<String, String> params, BlockUploadInfo info) {
                        LoggerDebug.i(tag, "onHandleNextBlock: " + mUploadFileEntity.getFileName());
                        LoggerDebug.i(tag, "onHandleNextBlock: " + result + "");
                        LoggerDebug.i(tag, "---------onHandleNextBlock---------"
                                + info.getCurrentBlockSize()
                                + " " + info.getFile().getAlreadyLength()
                                + " " + info.getFile().getTotalLength() + " total_size:" + mUploadFileEntity.getTotalSize());
                        JSONObject jsonObject = JSON.parseObject(result);
                        long alreadyLength = info.getFile().getAlreadyLength();
                        long totalLength = info.getFile().getTotalLength();
                        // Stores the reached offset in the entity before any status check, so
                        // pause, delete, failure and continue all see the latest value.
                        mUploadFileEntity.setStart(alreadyLength);
                        mUploadFileEntity.setTotalSize(totalLength);
                        mUploadFileEntity.setProgress(info.getFile().getAlreadyLength());
                        mUploadFileEntity.setFinish(alreadyLength);
                        int resultCode = jsonObject.getInteger("resultCode");
                        String resultMsg = jsonObject.getString("resultMsg");

                        LoggerDebug.i(tag, "------uploadStatus-------：" + uploadStatus);
                        // 2 is returned for a pending delete, a pending pause and any code other
                        // than 2167 and 0; the flag checks come first, so a pause or delete wins
                        // over any server reply, even a completion.
                        int returnAction = 2;

                        // deleted
                        if (uploadStatus == 5) {
                            //  删除数据库
                            FileUploadDaoManager.getInstance().deleteUpload(BaseApplication.getInstance(), mUploadFileEntity, null);
                            LoggerDebug.i(tag, "uploadStatus == UploadStatus.UPLOAD_DELETE");
                            notifyCancel(mUploadFileEntity);
                            return returnAction;
                        }

                        // paused
                        if (uploadStatus == 3) {
                            // Saving status 3 with the offsets stored above lets a later
                            // startUpload of this entity resume there.
                            mUploadFileEntity.setUploadStatus(3);
                            FileUploadDaoManager.getInstance().updateFileUpload(BaseApplication.getInstance(), mUploadFileEntity, null);
                            LoggerDebug.i(tag, "uploadStatus == UploadStatus.UPLOAD_PAUSD");
                            notifyUploadPause(mUploadFileEntity);
                            return returnAction;
                        }

                        switch (resultCode) {
                            // On 2167 the upload continues: the next start is the reached offset,
                            // and finish is 1 when what is left fits in one block.
                            case 2167:
                                //继续上传
                                mUploadFileEntity.setUploadStatus(0);
                                mUploadFileEntity.setStart(info.getFile().getAlreadyLength());
                                mUploadFileEntity.setProgress(info.getFile().getAlreadyLength());
                                params.put("start", String.valueOf(info.getFile().getAlreadyLength()));
                                // Example: total 1,200,000 and already 1,024,000 leave 176,000 ≤
                                // 512,000, so the next request carries finish 1.
                                if (info.getFile().getTotalLength() - info.getFile().getAlreadyLength() <= BLOCK_SIZE) {
                                    LoggerDebug.d(tag, mUploadFileEntity.getFileName() + "   下一块是否为最后一块：是   ");
                                    params.put("finish", String.valueOf(1));
                                } else {
                                    LoggerDebug.d(tag, mUploadFileEntity.getFileName() + "   下一块是否为最后一块：否");
                                    params.put("finish", String.valueOf(0));
                                }
                                // Returning 0 goes with the params updated above; the row is saved
                                // with the new offset before returning.
                                returnAction = 0;
                                FileUploadDaoManager.getInstance().updateFileUpload(context, mUploadFileEntity, null);
                                break;
                            // Code 0 carries the server's uploadId; it is stored with status 1 and
                            // full progress, and success is announced only from listener once the
                            // row update reports back.
                            case 0:
                                JSONObject resultInfo = jsonObject.getJSONObject("resultInfo");
                                String uploadId = resultInfo.getString("uploadId");
                                LoggerDebug.i(tag, "uploadId: " + uploadId);
                                mUploadFileEntity.setUploadId(uploadId);
                                mUploadFileEntity.setUploadStatus(1);
                                mUploadFileEntity.setProgress(info.getFile().getTotalLength());
                                FileUploadDaoManager.getInstance().updateFileUpload(context, mUploadFileEntity, listener);

                                returnAction = 3;
                                break;

                            // Any other code sets status -1 and notifies failure with the server's
                            // code and message; returnAction stays 2.
                            default:
                                //其他错误全部终止上传
                                mUploadFileEntity.setUploadStatus(-1);
                                notifyUploadFail(mUploadFileEntity, resultCode, resultMsg);
                                //存入数据库
                                FileUploadDaoManager.getInstance().updateFileUpload(context, mUploadFileEntity, null);
                                break;
                        }
                        LoggerDebug.i(tag, "returnAction: " + returnAction);
                        return returnAction;
                    }

                    @Override
                    public void onUploadBlockStatus(BlockUploadInfo uploadInfo, int code) {
                        LoggerDebug.i(tag, "onUploadBlockStatus: " + code);
                    }
                })
                .execute()
                .subscribe(new Consumer<BlockUploadInfo>() {
                    @Override
                    public void accept(BlockUploadInfo blockUploadInfo) throws Exception {
                        LoggerDebug.i(tag, "accept: " + blockUploadInfo.getCurrentBlockSize());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the upload stream end here: the entity gets status -1, is
                        // saved, and listeners receive code -1 with the throwable's message.
                        LoggerDebug.i(tag, "throwable: " + throwable.getMessage());

                        mUploadFileEntity.setUploadStatus(-1);
                        //存入数据库
                        FileUploadDaoManager.getInstance().updateFileUpload(context, mUploadFileEntity, null);
                        notifyUploadFail(mUploadFileEntity, -1, throwable.getMessage());
                    }
                });
    }

    /**
     * Disposes the subscription without changing status, saving the entity or notifying listeners;
     * a second call after disposal does nothing.
     */
    public void stopUpload() {
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
    }

    /**
     * Acts only on the current upload with a matching id; it just sets the flag, and the block
     * callback saves status 3 and calls onUploadPausd when the next reply arrives.
     */
    public void stopUpload(UploadFileEntity entity) {
        if (mUploadFileEntity != null) {
            boolean isEntity = entity.getId() == mUploadFileEntity.getId();
            LoggerDebug.i("UploadFileStartMagaer_log", "stopUpload 3: ：" + isEntity);
            if (entity != null && isEntity) {
                if (uploadDisposable != null) {
                    // marked as paused, the upload callback stops at the next block
                    mUploadFileEntity.setUploadStatus(3);
                    uploadStatus = 3;
                } else {
                    LoggerDebug.i("UploadFileStartMagaer_log", "stopUpload: entity != mUploadFileEntity");
                }
            } else {
                LoggerDebug.i("UploadFileStartMagaer_log", "没停止: entity != mUploadFileEntity");
            }
        }
    }

    /**
     * Marks the entity and the current upload with status 5; the block callback deletes the
     * database row and calls onCnancleUpload at its next reply, not here.
     */
    public void deleteUpload(UploadFileEntity entity) {
        // With no current upload, any entity counts as matching and the delete flag is set. The
        // next startUpload resets it to 0.
        boolean isEntity = mUploadFileEntity == null || entity.getId() == mUploadFileEntity.getId();
        LoggerDebug.i("UploadFileStartMagaer_log", "stopUpload 3: ：" + isEntity);
        if (entity != null && isEntity) {
            //  delete
            entity.setUploadStatus(5);
            if (mUploadFileEntity != null) {
                mUploadFileEntity.setUploadStatus(5);
            }
            uploadStatus = 5;
        } else {
            LoggerDebug.i("UploadFileStartMagaer_log", "没停止: entity != mUploadFileEntity");
        }
    }

    /**
     * Ignores null and any listener already present by equals, so each listener hears an event
     * once.
     */
    public void addUploadListener(OnInstallationUploadResultListener listener) {
        if (listener == null) {
            return;
        }
        if (mOnInstallationUploadResultListeners.contains(listener)) {
            return;
        }
        mOnInstallationUploadResultListeners.add(listener);
    }

    public void removeUploadListener(OnInstallationUploadResultListener listener) {
        if (listener == null) {
            return;
        }
        if (mOnInstallationUploadResultListeners.contains(listener)) {
            mOnInstallationUploadResultListeners.remove(listener);
        }
    }

    public void notifyUploadSuccess(UploadFileEntity uploadFileEntity) {
        for (OnInstallationUploadResultListener listener :
                mOnInstallationUploadResultListeners) {
            listener.onUploadCompelete(uploadFileEntity);
        }
    }

    public void notifyUploadFail(UploadFileEntity uploadFileEntity,
                                 int errorCode, String erroMessage) {
        for (OnInstallationUploadResultListener listener :
                mOnInstallationUploadResultListeners) {
            listener.onUploadFail(uploadFileEntity, errorCode, erroMessage);
        }
    }

    /**
     * The long argument receives the speed in bytes per second from onProgressAction, not a byte
     * count.
     */
    public void notifyUploadProgress(UploadFileEntity uploadFileEntity, long progress) {
        for (OnInstallationUploadResultListener listener :
                mOnInstallationUploadResultListeners) {
            listener.onUploadProgress(uploadFileEntity, progress);
        }
    }


    public void notifyUploadPause(UploadFileEntity uploadFileEntity) {
        for (OnInstallationUploadResultListener listener :
                mOnInstallationUploadResultListeners) {
            listener.onUploadPausd(uploadFileEntity);
        }
    }

    public void notifyCancel(UploadFileEntity uploadFileEntity) {
        for (OnInstallationUploadResultListener listener :
                mOnInstallationUploadResultListeners) {
            listener.onCnancleUpload(uploadFileEntity);
        }
    }

    /**
     * Written by callers that pause or delete and read by the block callback: 0 after startUpload,
     * 3 for pause, 5 for delete.
     */
    volatile int uploadStatus;
    /**
     * The upload being tracked; startUpload replaces it, and all callbacks, progress updates and
     * notifications here use this field rather than the entity passed to startUploadAction.
     */
    volatile UploadFileEntity mUploadFileEntity;
    /**
     * Passed only with the completion update; both outcomes call notifyUploadSuccess, so listeners
     * hear of completion whether or not the database update worked.
     */
    OnUploadUpdateListener listener = new OnUploadUpdateListener() {
        @Override
        public void onUploadUpdate() {
            notifyUploadSuccess(mUploadFileEntity);
        }

        @Override
        public void onUpdateFail() {
            notifyUploadSuccess(mUploadFileEntity);
        }
    };

    private int count = 0;

    private long startLength;

    private long startTime = System.currentTimeMillis();

    /**
     * Estimates speed over the interval since the previous progress event, then moves the baseline
     * forward, so each value reflects only the latest stretch.
     */
    public void onProgressAction(BlockUploadInfo info) {
        long alreadyLength = info.getFile().getAlreadyLength();
        long intervTime = System.currentTimeMillis() - startTime;
        long writeLength = alreadyLength - startLength;
        // Default of 512 × 1024 − 1024 = 523,264 bytes per second, used when no time has passed or
        // the estimate is 100 or below.
        long speed = 512* 1024 - 1024;
        if (intervTime > 0) {
            // Integer division comes first: 256,000 bytes in 500 ms gives 512 × 1000 = 512,000,
            // while 50 bytes in 1000 ms gives 0 and falls back to the default.
            speed = writeLength / intervTime * 1000;
        }
        if (speed <= 100) {
            speed = 512* 1024 - 1024;
        }
        startTime = System.currentTimeMillis();
        startLength = alreadyLength;
        long totalLength = info.getFile().getTotalLength();
        mUploadFileEntity.setUploadStatus(0);
        mUploadFileEntity.setProgress(alreadyLength);
        mUploadFileEntity.setSpeed(speed);

        notifyUploadProgress(mUploadFileEntity, speed);
    }


}
