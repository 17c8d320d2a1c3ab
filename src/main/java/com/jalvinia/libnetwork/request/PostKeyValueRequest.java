/*
 * Sends a POST whose body is form key/value pairs, and returns the outcome as an HttpResult.
 * Parameters are gathered in paramMap next to the shared query and header maps, and an optional
 * OkHttpClient chooses the Retrofit service. execute runs the call on the IO scheduler and turns
 * errors into text plus reqThrowable. ResponseUtil then wraps the result, which is delivered on
 * the Android main thread.
 */
package com.jalvinia.libnetwork.request;

import android.text.TextUtils;

import com.jalvinia.libnetwork.response.HttpResult;
import com.jalvinia.libnetwork.response.ResponseUtil;
import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class PostKeyValueRequest extends RetroRequest {
  public static class Builder extends RetroBuilder<Builder> {
    private OkHttpClient okHttpClient;
    /**
     * Starts empty, so execute with no parameters sends an empty form.
     */
    private Map<String, String> paramMap = new HashMap<>(0);

    private void initBodyMap(){
      if (paramMap == null){
        paramMap = new HashMap<>();
      }
    }

    /**
     * An empty or null key is ignored and a null value becomes "". Repeating a key overwrites the
     * earlier value.
     */
    public Builder param(String key, String value) {
      if (TextUtils.isEmpty(key)) {
        return this;
      }
      initBodyMap();
      paramMap.put(key, value == null ? "" : value);
      return this;
    }

    /**
     * The map passed in must not be null. Its blank keys are skipped in the same way as in param.
     */
    public Builder paramMap(Map<String, String> map) {
      initBodyMap();
      for (Map.Entry<String, String> entry : map.entrySet()) {
        if (TextUtils.isEmpty(entry.getKey())) {
          continue;
        }
        paramMap.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
      }
      return this;
    }


    public Builder okClient(OkHttpClient okHttpClient) {
      this.okHttpClient = okHttpClient;
      return this;
    }


    public Observable<HttpResult<String>> execute() {
      return execute(String.class);
    }

    public <T> Observable<HttpResult<T>> execute(final Type t) {

      return ServiceProvider.instance()
          .getRetroService(baseUrl, okHttpClient)
          .postKeyValue(url, headers, queryMap, paramMap)
          .onErrorReturn(new Function<Throwable, String>() {
            @Override public String apply(Throwable throwable) throws Exception {
              if (throwable == null) {
                return "Unknown throwable onErrorReturn";
              }
              reqThrowable = throwable;
              return throwable.toString();
            }
          })
          .map(new Function<String, HttpResult<T>>() {
            @Override public HttpResult<T> apply(String s) throws Exception {
              // Unlike the GET and string builders, this passes the body parameters to
              // ResponseUtil along with the query and headers.
              HttpResult<T> result = ResponseUtil.wrapResponse(baseUrl + url, queryMap, headers, paramMap, reqThrowable, s, t);
              reqThrowable = null;
              return result;
            }
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    }
  }
}
