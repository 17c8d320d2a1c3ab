package com.jalvinia.libnetwork.okhttp.upload.normal;

import android.os.Handler;
import android.os.Looper;

import com.jalvinia.libnetwork.okhttp.upload.UploadFile;

/**
 * Receives the byte counts of ProgressRequestBody on the writing thread and hands them to the
 * UpProgressListener on the main thread.
 */
public class NromalUpProgressListener {

    private final UpProgressListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NromalUpProgressListener(UpProgressListener listener) {
        this.listener = listener;
    }

    public void onProgress(final UploadFile file) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(file);
            }
        });
    }
}
