/*
 * Download subscriber that, once ApiCallbackSubscriber has finished its own completion handling,
 * passes the inherited data field to the callback's onSuccess.
 */
package brivitor.netlibrary.http.subscriber;

import com.android.basecomp.httpRx.callback.ACallback;

/**
 * 描述：下载的回调
 */

public class DownCallbackSubscriber<T> extends ApiCallbackSubscriber<T>{

    public DownCallbackSubscriber(ACallback<T> callback) {
        super(callback);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Runs after the parent's completion handling.
        callBack.onSuccess(data);
    }
}
