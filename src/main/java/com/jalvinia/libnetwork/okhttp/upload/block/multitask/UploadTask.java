package com.jalvinia.libnetwork.okhttp.upload.block.multitask;

import io.reactivex.ObservableEmitter;

/**
 * A queued or running upload: its executor and the emitter of the subscriber waiting for it.
 */
public class UploadTask {

    private final UploadExecutor executor;
    private final ObservableEmitter<UploadExecutor> emitter;

    public UploadTask(UploadExecutor executor, ObservableEmitter<UploadExecutor> emitter) {
        this.executor = executor;
        this.emitter = emitter;
    }

    public UploadExecutor getExecutor() {
        return executor;
    }

    public ObservableEmitter<UploadExecutor> getEmitter() {
        return emitter;
    }
}
