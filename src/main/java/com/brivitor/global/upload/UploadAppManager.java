/*
 * Runs a one-at-a-time upload queue of UploadBean records kept in a local database, sending each
 * file to the server for its padCode. Each file first goes through a selectCount request and then
 * a digest-based instant upload that sends the file's MD5 and SHA digests. Only when the server
 * answers that attempt with resultCode 2168 does postFile run a chunked resume upload of base64
 * pieces, calling itself again after each accepted chunk. Ending paths report to the static
 * listener, write a history record through insertUpdateUploadStatus and call sentNextSignal, which
 * runs doNext 700 ms later to take the next queued record. The static mIsUploadLiveThread flag
 * stays true from the first file until doNext finds the queue empty, so startUploadThread starts a
 * chain only when none is running.
 */
package com.brivitor.global.upload;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.android.baselibrary.utils.LoggUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.databaseapi.upload.manager.FileUploadDaoManager;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.Md5AndSha1Bean;
import com.brivitor.global.bean.UploadBean;
import com.brivitor.global.observer.DevObserverNotify;
import com.android.baselibrary.utils.EncoderHandler;
import com.brivitor.global.util.FileAccessI;
import com.brivitor.global.util.ThreadOperator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.cache.SpCache;

public class UploadAppManager {
    public static final String TAG = "UploadAppManager";
    public static final String TAG_II = "upFile";
    private UploadBean currentUploabean;
    /**
     * Set true by starUpLoadFile and reset to false only by doNext when the queue is null or
     * empty, so it stays true across the whole chain of files. Being static and volatile, every
     * thread and instance reads the same value.
     */
    public static volatile boolean mIsUploadLiveThread = false;
    private Context context;
    /**
     * Shared by all instances; postFile recreates it if it has been set to null and sets a
     * 120-second timeout before each chunk.
     */
    static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Static, so the last listener set is shared by every instance. Every callback site checks for
     * null, so uploads still run without a listener, only without reports.
     */
    static ResponseListener listener;
    /**
     * Replaced with a new map before each selectCount and speedUpload request, so only the latest
     * request's parameters are held here.
     */
    private Map<String, String> params;
    public SpCache spCache;
    private static UploadAppManager uploadAppManager;
    /**
     * Holds the most recent trimmed last chunk until the next trimmed chunk replaces it.
     */
    private static byte[] mBuffer;
    /**
     * 512000 bytes; postFile treats any chunk shorter than this as the last one.
     */
    private static final int mBufferSize = 512000;
    private final int UPLOAD_NEXT_CODE = 0x98;
    private final int UPLOAD_COMPILE_CODE = 0x99;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * doNext calls scheduled through it run on that thread.
     */
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only logs; doNext sends this when the queue is found null or empty.
                case UPLOAD_COMPILE_CODE:
                    LoggUtils.i(TAG_II, "上传任务结束...");
                    break;
                // Starts the next file; sentNextSignal reaches doNext through a delayed Runnable
                // instead of this message.
                case UPLOAD_NEXT_CODE:
                    LoggUtils.i(TAG_II, "继续下一个上传任务...");
                    doNext();
                    break;
            }
        }
    };


    /**
     * Base64.DEFAULT wraps the output with line breaks. A full 512000-byte chunk becomes 4 ×
     * ceil(512000 / 3) = 682668 characters plus those breaks.
     */
    private static String encodeByte(byte[] b) {
        return Base64.encodeToString(b, 0, b.length, Base64.DEFAULT);
    }

    public UploadAppManager(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton: the context from the first call is kept, and contexts passed on later calls
     * are ignored.
     */
    public static UploadAppManager getInstance(Context context) {
        if (uploadAppManager == null) {
            uploadAppManager = new UploadAppManager(context);
        }
        return uploadAppManager;
    }

    public static void setHandlerListener(ResponseListener listener1) {
        listener = listener1;
    }

    /**
     * First step for one file. On success the response body is not read; speedUpload simply
     * starts. On failure the record is deleted, so doNext, which always takes the first record,
     * does not pick the same file again.
     */
    public void starUpLoadFile(final String padCode, final UploadBean upFileBean) {
        try {
            mIsUploadLiveThread = true;
            // Registered here and removed on each ending path below, so the map lists the files
            // currently in progress.
            ThreadOperator.mUploadingThreaMap.put(upFileBean.getId(), upFileBean.getFileName());
            params = new HashMap<>();
            params.put("padCode", padCode);
            RxHttpUtils.POST("upload/selectCount.json?")
                    .baseUrl(BrivitorApi.BaseOsfingerupload)
                    .addParams(BrivitorApi.baseParamII(params))
                    .request(new ACallback<String>() {

                        @Override
                        public void onFail(int code, String errorMsg) {
                            ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                            if (listener != null) {
                                listener.onFailure("网络异常，上传失败", upFileBean);

                            }
                            insertUpdateUploadStatus(upFileBean, false);
                            DbHelper.getInstance().getDbManager().delete(upFileBean);
                            sentNextSignal();
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            RLog.d(TAG_II + ": " + upFileBean.getFileName() + "开始上传");
                            speedUpload(upFileBean, padCode);
                        }

                        @Override
                        public void onError(JSONObject response) {
                            ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                            if (listener != null) {
                                listener.onFailure(response.getString("resultMsg"), upFileBean);
                            }
                            insertUpdateUploadStatus(upFileBean, false);
                            DbHelper.getInstance().getDbManager().delete(upFileBean);
                            sentNextSignal();
                        }
                    });
        } catch (Throwable throwable) {
            insertUpdateUploadStatus(upFileBean, false);
            sentNextSignal();
        }
    }

    /**
     * Runs on a ThreadOperator thread because both digests read the whole file before the request
     * can be built.
     */
    public void speedUpload(final UploadBean upFileBean, final String mPadCode) {
        spCache = new SpCache(context);
        try {
            ThreadOperator.runOnThread(new Runnable() {
                @Override
                public void run() {
                    // Holds the lock on the path String while both digests are computed and the
                    // request is sent.
                    synchronized (upFileBean.getPath()) {
                        RLog.d(TAG_II + ": " + "开启线程上传:" + Thread.currentThread().getName());
                        String md5 = EncoderHandler.digestForFile(new File(upFileBean.getPath()), "MD5");
                        String sha1 = EncoderHandler.digestForFile(new File(upFileBean.getPath()), "SHA");
                        Md5AndSha1Bean md5AndSha1Bean = new Md5AndSha1Bean(md5, sha1);
                        spCache.get("userSession", "");
                        // An empty or non-numeric userId fails this file before any request is
                        // sent, and the queue moves on.
                        try {
                            // Only the parse result matters: the value is not kept, and a failure
                            // skips this file before any request goes out.
                            Integer.parseInt(spCache.get("userId", ""));
                        } catch (NumberFormatException e) {
                            ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                            DbHelper.getInstance().getDbManager().delete(upFileBean);
                            insertUpdateUploadStatus(upFileBean, false);
                            sentNextSignal();
                            return;
                        }
                        // The test is case-sensitive: "game.apk" sends "1", while "game.APK" sends
                        // "0".
                        String autoInstall = "0";
                        if (upFileBean.getFileName().endsWith(".apk")) {
                            autoInstall = "1";
                        }
                        RLog.d(TAG_II + ": " + "********speedUpload还在上传**********当前线程：" + Thread.currentThread().getName());
                        params = new HashMap<>();
                        params.put("padCode", mPadCode);
                        params.put("fileName", upFileBean.getFileName());
                        params.put("md5", md5AndSha1Bean.getMD5());
                        params.put("sha", md5AndSha1Bean.getSHA1());
                        params.put("autoInstall", autoInstall);
                        // retryCount(1) lets the request be retried once before onFail runs.
                        RxHttpUtils.POST("upload/speedUpload.json?")
                                .baseUrl(BrivitorApi.BaseOsfingerupload)
                                .addParams(BrivitorApi.baseParamII(params))
                                .retryCount(1)
                                .request(new ACallback<String>() {
                                    @Override
                                    public void onFail(int code, String errorMsg) {
                                        ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                                        if (listener != null) {
                                            listener.onFailure("网络异常，上传失败", upFileBean);

                                        }
                                        DbHelper.getInstance().getDbManager().delete(upFileBean);
                                        insertUpdateUploadStatus(upFileBean, false);
                                        sentNextSignal();
                                    }

                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        // The server accepted the file from its digests alone, so
                                        // progress jumps straight to total of total and the record
                                        // is deleted as done.
                                        ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                                        RLog.d(TAG_II + ": " + upFileBean.getFileName() + "秒传成功");
                                        if (listener != null) {
                                            listener.onProgress(upFileBean, upFileBean.getTotalSize(), upFileBean.getTotalSize());
                                        }
                                        DbHelper.getInstance().getDbManager().delete(upFileBean);
                                        insertUpdateUploadStatus(upFileBean, true);
                                        sentNextSignal();
                                    }

                                    @Override
                                    public void onError(JSONObject jsonObject) {
                                        try {
                                            // getInteger returns null when resultCode is missing,
                                            // and comparing that null with 2168 throws a
                                            // NullPointerException, which the catch below reports
                                            // as a failure.
                                            if (jsonObject.getInteger("resultCode") == 2168) {
                                                //开始正常上传
                                                postFile(upFileBean, mPadCode);
                                                RLog.d(TAG_II + ": " + upFileBean.getFileName() + " 开始正常上传");
                                            } else {
                                                ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                                                RLog.d(TAG_II + ": " + upFileBean.getFileName() + " 秒传失败");
                                                if (listener != null) {
                                                    listener.onFailure(jsonObject.toJSONString(), upFileBean);

                                                }
                                                insertUpdateUploadStatus(upFileBean, false);
                                                DbHelper.getInstance().getDbManager().delete(upFileBean);
                                                sentNextSignal();
                                            }
                                        } catch (Exception e) {
                                            ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                                            if (listener != null) {
                                                listener.onFailure(e.getMessage(), upFileBean);

                                            }
                                            e.printStackTrace();
                                            DbHelper.getInstance().getDbManager().delete(upFileBean);
                                            insertUpdateUploadStatus(upFileBean, false);
                                            sentNextSignal();
                                        }
                                    }
                                });

                    }
                }
            });
        } catch (Throwable e) {
            insertUpdateUploadStatus(upFileBean, false);
            sentNextSignal();
        }


    }


    /**
     * Sends one chunk per call. The byte offset lives in upFileBean.start, and each server answer
     * of "2" calls postFile again for the next chunk, so a file of n chunks makes n nested rounds.
     */
    public void postFile(final UploadBean upFileBean, final String mPadCode) {
        //任务已被取消时跳过
        UploadBean upFileBean1 = DbHelper.getInstance().getDbManager().load(upFileBean.getId());
        // A record no longer in the database is treated as cancelled: it is dropped and the queue
        // moves on.
        if (upFileBean1 == null) {
            if (upFileBean != null) {
                DbHelper.getInstance().getDbManager().delete(upFileBean);
            }
            sentNextSignal();
            return;
        }
        // Reads the flag from the stored copy. It is the value the observer below sets on the
        // in-memory bean, and that bean is saved before the next file starts.
        if (upFileBean1.getUploadSPCD() == 7753) {
            DbHelper.getInstance().getDbManager().delete(upFileBean);
            sentNextSignal();
            return;
        }
        spCache = new SpCache(context);
        long start = upFileBean.getStart();
        FileAccessI fileAccess = null;
        try {
            fileAccess = new FileAccessI(upFileBean.getPath(), 0);
        } catch (IOException e) {
            ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
            if (listener != null) {
                listener.onFailure(e.getMessage(), upFileBean);

            }
            e.printStackTrace();
            // Here the record is updated rather than deleted, so it stays in the database.
            DbHelper.getInstance().getDbManager().update(upFileBean);
            sentNextSignal();
            return;
        }
        if (fileAccess == null) {
            ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
            DbHelper.getInstance().getDbManager().update(upFileBean);
            sentNextSignal();
            return;
        }
        final long totalLength = fileAccess.getFileLength();
        // Example: for a 1,200,000-byte file, start values 0, 512000 and 1024000 each send a
        // chunk. Once start is at or past the length, the else branch ends the file.
        if (start < totalLength) {
            final String fileName = upFileBean.getFileName();
            String padCode = mPadCode;
            String autoInstall = "0";
            if (upFileBean.getFileName().endsWith(".apk")) {
                autoInstall = "1";
            }
            // The handle is closed as soon as the chunk is read, so no file stays open while the
            // request is in flight.
            FileAccessI.Detail content = fileAccess.getContent(start);
            fileAccess.close();
            long finalCurrentLength = content.length;
            final byte[] fileData = content.be;

            boolean finish;
            // A chunk shorter than mBufferSize (512000 bytes), or one that reaches the end of the
            // file, is sent as the last one. For a 1,200,000-byte file, chunks start at 0, 512000
            // and 1024000, and only the third (176000 bytes) goes out with finish=1.
            if (finalCurrentLength < mBufferSize || start + finalCurrentLength >= totalLength) {
                finish = true;
            } else {
                finish = false;
            }
            RLog.d(TAG_II + ": " + upFileBean.getFileName() + "  是否最后一段: " + finish);
            // sessionId and userId are read from SpCache again for every chunk, so a change
            // between chunks shows up in the next request.
            RequestParams params = new RequestParams();
            params.put("sessionId", spCache.get("userSession", ""));
            params.put("userId", spCache.get("userId", ""));
            params.put("padCode", padCode);
            params.put("fileName", fileName);
            params.put("autoInstall", autoInstall);
            params.put("start", start);
            params.put("finish", finish ? 1 : 0);
            //最后一段数据不足一个分块时只取实际长度
            if (finalCurrentLength < mBufferSize) {
                // Example: the last 176000-byte chunk is trimmed to 176000 bytes and encodes to 4
                // × ceil(176000 / 3) = 234668 characters.
                byte[] finalFileData = Arrays.copyOf(fileData, (int) finalCurrentLength);
                mBuffer = finalFileData;
                String convStr = encodeByte(mBuffer);
                params.put("fileData", convStr);
            } else {
                params.put("fileData", encodeByte(fileData));
            }
            params.setForceMultipartEntityContentType(true);
            // The offset the next chunk will start from, e.g. 512000 + 512000 = 1024000.
            final long finalNStart = start + finalCurrentLength;
            if (client == null) {
                client = new AsyncHttpClient();
            }
            client.setTimeout(120000);
            // Stored before the server answers; start itself advances only after a "2" reply.
            upFileBean.setFinish((int) finalNStart);
            RLog.d(TAG_II + ": " + upFileBean.getFileName() + "  还在继续上传中");
            client.post(BrivitorApi.BaseOsfingerupload + "upload/resumeUpload.json?", params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    RLog.d(TAG_II + ": " + upFileBean.getFileName() + "  response:" + response.toString());
                    try {
                        // "2" means the chunk was accepted and more is expected. The saved start
                        // lets a later postFile run for this record begin at the last accepted
                        // offset.
                        if (response.getString("resultCode").equals("2")) {
                            upFileBean.setStart(finalNStart);
                            // Multiplies as long before dividing, and the integer division
                            // truncates: 512000 × 100 / 1200000 = 42.
                            upFileBean.setProgress((int) ((finalNStart * 100L) / totalLength));
                            DbHelper.getInstance().getDbManager().update(upFileBean);
                            if (listener != null) {
                                listener.onProgress(upFileBean, finalNStart, totalLength);
                                RLog.d(TAG_II + ": " + TAG + " " + "" + finalNStart * 100L / totalLength + "%");
                            }
                            RLog.d(TAG_II + ": " + upFileBean.getFileName() + " 一个文件未上传完，需要继续上传   当前上传线程：" + Thread.currentThread().getName());
                            //监听取消上传的通知
                            BriviTor.sDevObservableNotify.registerObserver(TAG, new DevObserverNotify((Activity) context) {
                                @Override
                                public void onNotify(int type, Object... objs) {
                                    if (type == 7753) {
                                        if (objs != null && objs.length != 0) {
                                            for (int i = 0; i < objs.length; i++) {
                                                currentUploabean = (UploadBean) objs[i];
                                                if (currentUploabean != null) {
                                                    if (currentUploabean.getFileName().equals(upFileBean.getFileName())) {
                                                        upFileBean.setUploadSPCD(7753);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    RLog.d(TAG_II + ": " + "观察者模式" + upFileBean.getFileName() + objs);
                                }
                            });

                            // When cancelled, the record is saved with the mark rather than
                            // deleted, so a later postFile for it deletes it at the stored-flag
                            // check above.
                            if (7753 != upFileBean.getUploadSPCD()) {
                                postFile(upFileBean, mPadCode);
                            } else {
                                ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                                DbHelper.getInstance().getDbManager().update(upFileBean);
                                sentNextSignal();
                            }
                        } else if (response.getString("resultCode").equals("0")) {
                            RLog.d(TAG_II + ": " + "一个文件上传完");
                            ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                            if (listener != null) {
                                listener.onProgress(upFileBean, totalLength, totalLength);
                                RLog.d(TAG_II + ": " + TAG + " 100%");
                            } else {
                                LoggUtils.i(TAG_II, "上传完了但是没回调:");
                            }
                            DbHelper.getInstance().getDbManager().delete(upFileBean);
                            insertUpdateUploadStatus(upFileBean, true);
                            sentNextSignal();

                        } else {
                            // Any other resultCode fails the file, passing the server's resultInfo
                            // to the listener.
                            ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                            if (listener != null) {
                                listener.onFailure(response.getString("resultInfo"), upFileBean);

                            }
                            DbHelper.getInstance().getDbManager().delete(upFileBean);
                            insertUpdateUploadStatus(upFileBean, false);
                            sentNextSignal();
                        }
                    } catch (JSONException e) {
                        // Reached when resultCode or resultInfo is missing from the response.
                        ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                        RLog.d(TAG_II + ": " + "分段上传失败");
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), upFileBean);

                        }
                        e.printStackTrace();
                        DbHelper.getInstance().getDbManager().delete(upFileBean);
                        insertUpdateUploadStatus(upFileBean, false);
                        sentNextSignal();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // A transport or HTTP failure deletes the record, so this file's saved offset
                    // is not resumed later.
                    ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
                    if (listener != null) {
                        listener.onFailure("网络异常，上传失败", upFileBean);

                    }
                    DbHelper.getInstance().getDbManager().delete(upFileBean);
                    insertUpdateUploadStatus(upFileBean, false);
                    sentNextSignal();
                }
            });

        } else {
            // Reached when start is already at or past the file length, e.g. an empty file with
            // start 0; the file is recorded as failed.
            fileAccess.close();
            ThreadOperator.mUploadingThreaMap.remove(upFileBean.getId());
            DbHelper.getInstance().getDbManager().delete(upFileBean);
            insertUpdateUploadStatus(upFileBean, false);
            sentNextSignal();
        }
    }


    /**
     * Only the first call while idle starts doNext; calls made while mIsUploadLiveThread is true
     * only log.
     */
    public void startUploadThread() {
        if (!mIsUploadLiveThread) {
            doNext();
        } else {
            LoggUtils.i(TAG_II, "已存在新线程上传了 无需要在开启新线程");
        }
        LoggUtils.i(TAG_II, "********startUploadThread当前上传标志mIsUploadLiveThread*******:" + mIsUploadLiveThread);
    }

    public void stop() {

    }

    /**
     * onProgress receives bytes sent and the total; onUploadFinish is delivered on the main thread
     * after the history record is written.
     */
    public interface ResponseListener {
        void onProgress(UploadBean upFileBean, long progress, long max);

        void onUploadFinish(UploadBean upFileBean, boolean isSuccess);

        void onFailure(String error, UploadBean upFileBean);

        void onSuccess(UploadBean upLoadBean);
    }


    /**
     * The subscription of the most recent history insert.
     */
    private Disposable mCompletable;

    /**
     * Writes a history row with a success or fail status, stamped with the current time and the
     * user id from UserCacheManager.
     */
    public void insertUpdateUploadStatus(final UploadBean uploadBean, final boolean isUploadFinish) {
        if (uploadBean == null) {
            return;
        }
        final long uploadID = uploadBean.getId();
        final String uploadId = uploadBean.getUploadId();
        String padCode = uploadBean.getPadCode();
        final String path = uploadBean.getPath();
        byte[] iconByte = uploadBean.getIconByte();
        final String fileName = uploadBean.getFileName();
        String padName = uploadBean.getPadName();
        uploadBean.getCreateTimeStr();
        String userId = UserCacheManager.getInstance().getUserId();

        final UploadFile uploadFile = new UploadFile();
        LoggUtils.i("上传的ID：" + uploadID);
        uploadFile.setPadCode(padCode);
        uploadFile.setIconByte(iconByte);
        uploadFile.setPadName(padName);
        uploadFile.setFileName(fileName);
        uploadFile.setPath(path);
        uploadFile.setUserId(userId);
        uploadFile.setCreateTimestamp(System.currentTimeMillis());
        uploadFile.setUploadId(uploadId);
        if (isUploadFinish) {
            uploadFile.setUploadStatus(AppConstant.FILE_UPLOAD_SUCCESS_STATUS);
        } else {
            uploadFile.setUploadStatus(AppConstant.FILE_UPLOAD_FAIL_STATUS);

        }
        // Disposing the earlier subscription means that, if its insert has not yet completed, its
        // onUploadFinish callback does not fire; when two results arrive close together, only the
        // later one may report.
        if (mCompletable != null) {
            try {
                mCompletable.dispose();
            } catch (Exception e) {
            }
        }


        // The insert runs on an io thread, and its result is handled on the main thread.
        mCompletable = FileUploadDaoManager.getInstance().getDataSource(BaseApplication.getInstance()).insertUploadFile(uploadFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调是主线程
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggUtils.i("UploadAppManager", "更新成功：" + fileName);
                        //回调到主线程
                        if (listener != null) {
                            listener.onUploadFinish(uploadBean, isUploadFinish);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i("UploadAppManager", "更新失败:" + fileName);
                    }
                });
    }



    /**
     * Takes the first record from the whole table each time. That advances the queue because
     * ending paths that finish a file delete its record.
     */
    public void doNext() {
        List<UploadBean> list = DbHelper.getInstance().getDbManager().loadAll();
        if (list == null) {
            mIsUploadLiveThread = false;
            LoggUtils.i(TAG_II, "上传线程结束1");
            mHanlder.sendEmptyMessage(UPLOAD_COMPILE_CODE);
            return;
        }
        if (list.size() <= 0) {
            LoggUtils.i(TAG_II, "上传线程结束2");
            mIsUploadLiveThread = false;
            mHanlder.sendEmptyMessage(UPLOAD_COMPILE_CODE);

            return;
        }
        UploadBean upFileBean = list.get(0);
        starUpLoadFile(upFileBean.getPadCode(), upFileBean);
    }

    /**
     * The 700 ms delay spaces files apart, and doNext runs on the Handler's thread, not on the
     * network callback's thread.
     */
    public void sentNextSignal() {
        mHanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoggUtils.i(TAG_II, "继续下一个上传任务..." + Thread.currentThread().getName());
                doNext();
            }
        }, 700);

    }
}
