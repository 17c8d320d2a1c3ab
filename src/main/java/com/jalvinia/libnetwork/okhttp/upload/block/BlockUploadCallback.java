/*
 * Declares the hooks for a block upload: onHandleNextBlock turns each block's server response into
 * one of the four ACTION_ codes, which UploadExecutor uses to choose between sending the next
 * block, resending, stopping or completing.
 */
package com.jalvinia.libnetwork.okhttp.upload.block;

import androidx.annotation.UiThread;

import java.util.Map;

public abstract class BlockUploadCallback {

    public static final int ACTION_NEXT = 0;
    public static final int ACTION_REPEAT = 1;
    public static final int ACTION_STOP = 2;
    public static final int ACTION_SUCCESS = 3;

    @UiThread
    public void onStart(BlockUploadInfo info) {

    }

    public abstract int onHandleNextBlock(String response, Map<String, String> pm, BlockUploadInfo info);

    @UiThread
    public abstract void onProgress(BlockUploadInfo info);

    public void onUploadBlockStatus(BlockUploadInfo info, int code) {

    }

}
