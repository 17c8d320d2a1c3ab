package brivitor.netlibrary.http.callback;

/**
 * 旧版本的请求回调，与 com.android.basecomp.httpRx.callback.ACallback 相同。
 */
public abstract class ACallback<T> extends com.android.basecomp.httpRx.callback.ACallback<T> {
}
