package com.jalvinia.libnetwork.okhttp.upload.block;

/**
 * Called by UploadExecutor when a block request has ended: counts the block as sent and reports
 * the progress to the BlockUploadCallback.
 */
public class BlockUpProgressListener {

    private final BlockUploadInfo info;

    public BlockUpProgressListener(BlockUploadInfo info) {
        this.info = info;
    }

    public void validProgressCallback() {
        info.getFile().setAlreadyLength(info.getBlockStart() + info.getCurrentBlockSize());
        if (info.getUploadCallback() != null) {
            info.getUploadCallback().onProgress(info);
        }
    }
}
