package com.android.basecomp.httpRx;

import android.content.Context;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.httpRx.callback.UCallback;
import com.android.basecomp.httpRx.request.GetRequest;
import com.android.basecomp.httpRx.request.PostRequest;
import com.android.basecomp.httpRx.request.UploadRequest;

/**
 * 网络请求入口：RxHttpUtils.POST("path").baseUrl(base).addParams(map).request(callback)
 */
public class RxHttpUtils {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static GetRequest GET(String suffixUrl) {
        return new GetRequest(suffixUrl);
    }

    public static PostRequest POST(String suffixUrl) {
        return new PostRequest(suffixUrl);
    }

    public static UploadRequest UPLOAD(String suffixUrl, UCallback uCallback) {
        return new UploadRequest(suffixUrl, uCallback);
    }
}
