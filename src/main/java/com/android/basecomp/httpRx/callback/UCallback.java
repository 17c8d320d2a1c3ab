package com.android.basecomp.httpRx.callback;

/**
 * 上传进度回调，percent 为 0-100。
 */
public interface UCallback {

    void onProgress(long currentLength, long totalLength, float percent);

    void onFail(int errCode, String errMsg);
}
