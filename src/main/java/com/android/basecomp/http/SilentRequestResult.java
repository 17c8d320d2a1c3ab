package com.android.basecomp.http;

import com.android.baselibrary.utils.LoggUtils;
import com.jalvinia.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

/**
 * For fire-and-forget requests (reports, statistics): the answer or error is only logged.
 */
public class SilentRequestResult extends DisposableObserver<HttpResult<String>> {

    private static final String TAG = "SilentRequestResult";

    @Override
    public void onNext(HttpResult<String> result) {
        LoggUtils.i(TAG, "silent result: " + (result.getThrowable() != null ? result.getThrowable() : result.getResponse()));
    }

    @Override
    public void onError(Throwable e) {
        LoggUtils.i(TAG, "silent error: " + e);
    }

    @Override
    public void onComplete() {
    }
}
