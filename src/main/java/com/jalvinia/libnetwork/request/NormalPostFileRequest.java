/*
 * Uploads one or more files as a multipart form POST, together with plain text form fields, and
 * returns the outcome as an HttpResult. The builder gathers text fields in paramMap and the files,
 * form field name and progress handler in an UploadInfo. execute builds all parts at once, summing
 * file sizes into UploadInfo, and sends them through the shared Retrofit service. Errors become
 * text plus reqThrowable and are wrapped by ResponseUtil. Results are delivered on the main thread
 * or on the IO scheduler, depending on observeOnMain.
 */
package com.jalvinia.libnetwork.request;

import android.text.TextUtils;

import com.jalvinia.libnetwork.okhttp.upload.UploadFile;
import com.jalvinia.libnetwork.okhttp.upload.normal.NromalUpProgressListener;
import com.jalvinia.libnetwork.okhttp.upload.normal.UpProgressListener;
import com.jalvinia.libnetwork.okhttp.upload.normal.UploadInfo;
import com.jalvinia.libnetwork.okhttp.upload.requestbody.ProgressRequestBody;
import com.jalvinia.libnetwork.response.HttpResult;
import com.jalvinia.libnetwork.response.ResponseUtil;
import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NormalPostFileRequest extends RetroRequest {
  public static class Builder extends RetroBuilder<NormalPostFileRequest.Builder> {
    private Map<String, String> paramMap = new HashMap<>();
    private UploadInfo uploadInfo;
    /**
     * Keeps a listener that was set before any UploadInfo existed, so it can be attached whenever
     * uploadInfo is called later.
     */
    private UpProgressListener pendingProgressListener;

    private void initPartMap(){
      if (paramMap == null){
        paramMap = new HashMap<>();
      }
    }

    public NormalPostFileRequest.Builder param(String key, String value) {
      if (TextUtils.isEmpty(key)) {
        return this;
      }
      initPartMap();
      // Blank keys are dropped and a null value is stored as an empty string. A repeated key keeps
      // only the last value.
      paramMap.put(key, value == null ? "" : value);
      return this;
    }

    /**
     * The map itself must not be null, because its entrySet is read without a check.
     */
    public NormalPostFileRequest.Builder paramMap(Map<String, String> map) {
      initPartMap();
      for (Map.Entry<String, String> entry : map.entrySet()) {
        if (TextUtils.isEmpty(entry.getKey())) {
          continue;
        }
        paramMap.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
      }
      return this;
    }

    public NormalPostFileRequest.Builder uploadInfo(UploadInfo uploadInfo){
      this.uploadInfo = uploadInfo;
      // Attaching the pending listener here means progressListener and uploadInfo can be called in
      // either order.
      if (uploadInfo != null && pendingProgressListener != null){
        uploadInfo.setProgressListener(pendingProgressListener);
      }
      return this;
    }

    public NormalPostFileRequest.Builder progressListener(UpProgressListener progressListener){
      pendingProgressListener = progressListener;
      if (uploadInfo != null){
        uploadInfo.setProgressListener(progressListener);
      }
      return this;
    }

    /**
     * Text fields come first and each file part follows, all under the same form name from
     * uploadInfo.getInputName().
     */
    private List<MultipartBody.Part> buildParts() {
      MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
      for (Map.Entry<String, String> entry : paramMap.entrySet()) {
        bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
      }

      // Sizes are read from disk here, when execute runs, not when the Observable is subscribed.
      long totalLen = 0;
      for (UploadFile uploadFile : uploadInfo.getFileList()) {
        File file = new File(uploadFile.getFilePath());
        totalLen+=file.length();
        RequestBody rb = RequestBody.create(MediaType.parse(guessMimeType(uploadFile.getFilePath())), file);
        ProgressRequestBody progressRequestBody = null;
        // Progress is only reported through a handler wrapper when the UploadInfo has a handler.
        // Otherwise the ProgressRequestBody gets no listener.
        if (uploadInfo.getProgressHandler() != null){
          progressRequestBody = new ProgressRequestBody(rb, uploadFile, new NromalUpProgressListener(uploadInfo.getProgressHandler()));
        }else{
          progressRequestBody = new ProgressRequestBody(rb, uploadFile, null);
        }
        bodyBuilder.addFormDataPart(uploadInfo.getInputName(), getFileName(file.getAbsolutePath()), progressRequestBody);
      }
      // The total is stored before sending, so the progress side can compare bytes written against
      // the whole upload.
      uploadInfo.setTotalLength(totalLen);
      return bodyBuilder.build().parts();
    }

    public Observable<HttpResult<String>> execute() {
      return execute(String.class);
    }

    public <T> Observable<HttpResult<T>> execute(final Type t) {
      // Without an UploadInfo this returns null rather than an Observable, so callers must check
      // for null before subscribing.
      if (uploadInfo == null){
        return null;
      }
      Observable<HttpResult<T>> resultObservable = ServiceProvider.instance()
          .getRetroService(baseUrl)
          .postFile(url, headers, queryMap, buildParts())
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
              HttpResult<T> result = ResponseUtil.wrapResponse(baseUrl + url, queryMap, headers, null, reqThrowable, s, t);
              reqThrowable = null;
              return result;
            }
          })
          .subscribeOn(Schedulers.io());
      // Only the delivery thread changes here. The request itself always runs on the IO scheduler.
      if (observeOnMain){
        return resultObservable.observeOn(AndroidSchedulers.mainThread());
      }else{
        return resultObservable.observeOn(Schedulers.io());
      }
    }

    /**
     * The lookup goes by the file extension in the encoded path, and encoding keeps a name such as
     * "a b.png" ending in ".png". Any unknown extension, or an encoding failure, falls back to
     * application/octet-stream.
     */
    private String guessMimeType(String path) {
      FileNameMap fileNameMap = URLConnection.getFileNameMap();
      String contentTypeFor = null;
      try {
        contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      if (contentTypeFor == null) {
        contentTypeFor = "application/octet-stream";
      }
      return contentTypeFor;
    }

    /**
     * Takes the part after the last slash, so "/sdcard/a/b.png" gives "b.png". A path with no
     * slash is returned unchanged, and an empty path gets a name with the current time added.
     */
    private String getFileName(String path){
      if (TextUtils.isEmpty(path)) {
        return "unkonw_file_name_" + System.currentTimeMillis();
      }
      int i = path.lastIndexOf("/");
      if (!path.contains("/")) {
        return path;
      }else{
        return path.substring(i + 1, path.length());
      }
    }
  }
}
