package com.android.basecomp.httpRx.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.http.HttpConfig;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.core.ApiService;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import brivitor.netlibrary.http.subscriber.ApiCallbackSubscriber;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 请求的公共部分：baseUrl + 路径，参数，超时与重试；request 在 io 线程执行，
 * 应答按 fastjson 解析后在主线程交给回调。
 */
public abstract class BaseHttpRequest<R extends BaseHttpRequest<R>> {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(HttpConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(HttpConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            .build();

    protected final String suffixUrl;
    protected String baseUrl;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private int retryCount = HttpConfig.DEFAULT_RETRY_COUNT;
    private int connectTimeOut;
    private int readTimeOut;

    public BaseHttpRequest(String suffixUrl) {
        this.suffixUrl = suffixUrl;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return self();
    }

    public R addParam(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R addParams(Map<String, String> params) {
        this.params.putAll(params);
        return self();
    }

    /**
     * 网络不通或超时时的重试次数，0 为不重试
     */
    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return self();
    }

    /**
     * 单位秒
     */
    public R connectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
        return self();
    }

    /**
     * 单位秒
     */
    public R readTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
        return self();
    }

    protected abstract Call<ResponseBody> createCall(ApiService apiService);

    public <T> void request(ACallback<T> callback) {
        Observable.fromCallable(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                return execute();
            }
        })
                .retryWhen(new RetryFunc(retryCount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallbackSubscriber<T>(callback));
    }

    private JSONObject execute() throws Exception {
        OkHttpClient.Builder builder = CLIENT.newBuilder();
        if (connectTimeOut > 0) {
            builder.connectTimeout(connectTimeOut, TimeUnit.SECONDS);
        }
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.SECONDS);
        }
        ApiService apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .build()
                .create(ApiService.class);
        Response<ResponseBody> response = createCall(apiService).execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        String body = response.body().string();
        try {
            return JSON.parseObject(body);
        } catch (JSONException e) {
            // ApiException 把 gson 的解析异常归为解析错误
            throw new JsonParseException(e.getMessage(), e);
        }
    }

    /**
     * 只对连接失败与超时重试，间隔 HttpConfig.DEFAULT_RETRY_DELAY_MILLIS
     */
    private static class RetryFunc implements Function<Observable<Throwable>, ObservableSource<?>> {
        private final int maxRetries;
        private int retries;

        RetryFunc(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        @Override
        public ObservableSource<?> apply(Observable<Throwable> errors) {
            return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Throwable throwable) {
                    boolean network = throwable instanceof ConnectException
                            || throwable instanceof SocketTimeoutException
                            || throwable instanceof TimeoutException;
                    if (network && retries++ < maxRetries) {
                        return Observable.timer(HttpConfig.DEFAULT_RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(throwable);
                }
            });
        }
    }
}
