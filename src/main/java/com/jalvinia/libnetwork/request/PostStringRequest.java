/*
 * Sends a POST whose body is a raw string marked as application/json, and returns the outcome as
 * an HttpResult. The body is built once in stringBody and used by execute. execute uses the
 * default service for the base URL, with no custom OkHttpClient option. As in the other builders,
 * an error becomes text plus reqThrowable and is wrapped by ResponseUtil, with results delivered
 * on the Android main thread.
 */
package com.jalvinia.libnetwork.request;

import com.jalvinia.libnetwork.response.HttpResult;
import com.jalvinia.libnetwork.response.ResponseUtil;
import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringRequest extends RetroRequest {
  public static class Builder extends RetroBuilder<Builder> {
    /**
     * Stays null until stringBody is called. Calling stringBody again replaces the earlier body.
     */
    private RequestBody requestBody;

    public Builder stringBody(String body) {
      // The content type is always JSON, whatever the string holds.
      requestBody = RequestBody.create(MediaType.parse("application/json"), body);
      return this;
    }


    public Observable<HttpResult<String>> execute() {
      return execute(String.class);
    }

    public <T> Observable<HttpResult<T>> execute(final Type t) {

      return ServiceProvider.instance()
          .getRetroService(baseUrl)
          .postString(url, headers, queryMap, requestBody)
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
              // No form map applies here, so null is passed in its place.
              HttpResult<T> result = ResponseUtil.wrapResponse(baseUrl + url, queryMap, headers, null, reqThrowable, s, t);
              reqThrowable = null;
              return result;
            }
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    }
  }
}
