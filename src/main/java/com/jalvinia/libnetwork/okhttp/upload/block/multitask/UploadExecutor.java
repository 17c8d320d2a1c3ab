/*
 * Uploads one file block by block. Each block is posted through the upload service on an io
 * thread, and its response is handled on the main thread, where the callback's onHandleNextBlock
 * result decides whether to send another block, resend, or end. Results go to the emitter passed
 * to execute, which must be called before any response arrives because both consumers use it. Each
 * path that ends the upload from a response calls UploadManager.notifyUploadFinish so a waiting
 * task can start, while stopUpload cancels the request in flight and any queued next-block
 * message.
 */
package com.jalvinia.libnetwork.okhttp.upload.block.multitask;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.jalvinia.libnetwork.okhttp.upload.block.BlockUpProgressListener;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.jalvinia.libnetwork.request.BlockPostFileRequest;
import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;
import com.jalvinia.libnetwork.util.NLog;

import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;

public class UploadExecutor {
    private static final String TAG = "UploadExecutor";
    private static final int MSG_NEXT_BLOCK = 0x1001;

    private BlockPostFileRequest request;
    private BlockUploadInfo uploadInfo;
    /**
     * Subscription of the block request now in flight; it is replaced on every block and disposed
     * by stopUpload.
     */
    private Disposable currentDisposable;
    /**
     * Set by execute: onNext when the upload stops or reaches full length, onComplete only on
     * ACTION_SUCCESS, onError on any failure.
     */
    private ObservableEmitter<UploadExecutor> resultEmitter;
    /**
     * Handler's no-argument constructor binds to the calling thread's Looper, so the executor must
     * be constructed on a Looper thread, and queued next blocks start on that thread.
     */
    private ExecuteHandler executeHandler = new ExecuteHandler(UploadExecutor.this);

    public UploadExecutor(BlockPostFileRequest request) {
        this.request = request;
        this.uploadInfo = request.getUploadInfo();
    }

    /**
     * UploadManager.scheduleNext calls this when the task gets a running slot.
     */
    public void execute(ObservableEmitter<UploadExecutor> emitter) {
        this.resultEmitter = emitter;
        doBlcokRequest();
    }

    public BlockUploadInfo getUploadInfo() {
        return uploadInfo;
    }

    /**
     * Each call posts whatever request.buildParts() yields at that moment, so which block is sent
     * follows the request's current state; the result is handled on the main thread.
     */
    private void doBlcokRequest() {
        currentDisposable = ServiceProvider
                .instance()
                .uploadService(request.getBaseUrl())
                .postFile(request.getUrl(), request.getHeaders(), request.getQueryMap(), request.buildParts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                        NLog.e(TAG, "accept");
                        // Without upload info or a callback the task fails and frees its running
                        // slot.
                        if (uploadInfo == null || uploadInfo.getUploadCallback() == null) {
                            resultEmitter.onError(new Exception("Upload interrupted for null BlockUploadCallback"));
                            UploadManager.getInstance().notifyUploadFinish(UploadExecutor.this);
                            return;
                        }
                        // The progress listener is told first on both success and error, before
                        // the callback or the emitter sees the outcome.
                        validProgressCallback();
                        handleBlockSuccess(s);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        validProgressCallback();
                        // A failed block ends the whole upload: the error goes to the subscriber
                        // and the slot is freed, with no resend here.
                        resultEmitter.onError(throwable);
                        UploadManager.getInstance().notifyUploadFinish(UploadExecutor.this);
                    }
                });

    }


    // 调整上传进度
    private void validProgressCallback() {
        BlockUpProgressListener progressListener = uploadInfo.getBlockUpProgressListener();
        if (progressListener != null) {
            progressListener.validProgressCallback();
        }
    }

    // 处理分段上传文件
    private void handleBlockSuccess(String serverResponse) {
        BlockUploadCallback uploadCallback = uploadInfo.getUploadCallback();
        if (uploadCallback == null) {
            resultEmitter.onError(new Exception("Upload interrupted for null BlockUploadCallback"));
            UploadManager.getInstance().notifyUploadFinish(UploadExecutor.this);
            return;
        }

        // The callback receives the raw response, the request's parameter map and the shared
        // upload info, and its return value picks the branch below.
        int action = uploadCallback.onHandleNextBlock(serverResponse, request.getParamMap(), uploadInfo);
        switch (action) {
            case BlockUploadCallback.ACTION_NEXT:
                // ACTION_NEXT ends only at full length: alreadyLength 4 of totalLength 4 emits
                // onNext and frees the slot, while 2 of 4 schedules another block.
                if (uploadInfo.getFile().getAlreadyLength() == uploadInfo.getFile().getTotalLength()) {
                    NLog.e(TAG, "file upload finished???");
                    resultEmitter.onNext(this);
                    UploadManager.getInstance().notifyUploadFinish(UploadExecutor.this);
                } else {
                    NLog.e(TAG, "continue next block...");
                    scheduleNextBlock();
                }
                break;
            case BlockUploadCallback.ACTION_REPEAT:
                // request.dropLastBlock() runs before scheduling, so the next doBlcokRequest
                // builds its parts from the updated request state.
                request.dropLastBlock();
                scheduleNextBlock();
                break;
            case BlockUploadCallback.ACTION_STOP:
                NLog.e(TAG, "file upload stopped???");
                // onNext without onComplete leaves the stream open, but the running slot is still
                // freed.
                resultEmitter.onNext(this);
                UploadManager.getInstance().notifyUploadFinish(UploadExecutor.this);
                break;
            case BlockUploadCallback.ACTION_SUCCESS:
                NLog.e(TAG, "file upload stopped???");
                // Only this branch completes the stream.
                resultEmitter.onComplete();
                UploadManager.getInstance().notifyUploadFinish(UploadExecutor.this);
                break;
            // Unknown action codes are treated like ACTION_STOP.
            default:
                NLog.e(TAG, "file upload default???");
                resultEmitter.onNext(this);
                UploadManager.getInstance().notifyUploadFinish(UploadExecutor.this);
                break;
        }
    }


    /**
     * Posting a message instead of calling doBlcokRequest directly lets stopUpload remove the next
     * block while it is still waiting.
     */
    private void scheduleNextBlock() {
        if (executeHandler == null) {
            return;
        }
        executeHandler.sendEmptyMessage(MSG_NEXT_BLOCK);
    }


    /**
     * Cancels the in-flight request and drops an already queued MSG_NEXT_BLOCK.
     */
    public void stopUpload() {
        // Removing the message before disposing means a queued next block cannot start a new
        // request after the cancel.
        if (executeHandler != null) {
            executeHandler.removeMessages(MSG_NEXT_BLOCK);
        }
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
        }
    }


    /**
     * Runs doBlcokRequest on MSG_NEXT_BLOCK, and skips it once the soft reference to the executor
     * has been cleared.
     */
    @SuppressLint("HandlerLeak")
    private class ExecuteHandler extends Handler {
        private SoftReference<UploadExecutor> softExecutor;

        ExecuteHandler(UploadExecutor softExecutor) {
            this.softExecutor = new SoftReference<>(softExecutor);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (softExecutor.get() == null) {
                return;
            }

            // Message codes other than MSG_NEXT_BLOCK are ignored.
            switch (msg.what) {
                case MSG_NEXT_BLOCK:
                    doBlcokRequest();
                    break;
            }
        }
    }
}
