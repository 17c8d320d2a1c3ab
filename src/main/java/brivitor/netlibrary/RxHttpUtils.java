package brivitor.netlibrary;

import com.android.basecomp.httpRx.request.GetRequest;

import brivitor.netlibrary.http.request.PostRequest;

/**
 * 旧版本的请求入口，请求由 com.android.basecomp.httpRx 完成。
 */
public class RxHttpUtils {

    public static GetRequest GET(String suffixUrl) {
        return com.android.basecomp.httpRx.RxHttpUtils.GET(suffixUrl);
    }

    public static PostRequest POST(String suffixUrl) {
        return new PostRequest(suffixUrl);
    }
}
