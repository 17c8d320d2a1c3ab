/*
 * Holds the shared request state and the generic builder that every request builder extends. The
 * builder collects base URL, path, headers and query parameters, plus the reqThrowable slot that
 * each execute chain uses to pass an error from its onErrorReturn step to its map step. Every
 * setter returns the builder typed as the concrete subclass, so shared and subclass methods can be
 * chained in any order. The outer class only offers getters and setters for its own copy of the
 * fields.
 */
package com.jalvinia.libnetwork.request;

import android.text.TextUtils;

import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

public class RetroRequest {

  protected String baseUrl;
  protected String url;
  protected Map<String, String> queryMap = new HashMap<>();
  protected Class<?> responseType;
  protected boolean observeOnMain = true;

  /**
   * B is the concrete builder type, and the unchecked (B) casts rely on each subclass naming
   * itself as B.
   */
  public abstract static class RetroBuilder<B extends RetroBuilder> {
    protected String baseUrl;
    protected String url;
    protected Map<String, String> queryMap = new HashMap<>();
    protected Map<String, String> headers = new HashMap<>();
    protected Throwable reqThrowable;
    /**
     * Of the builders here, only the file upload builder reads this flag. The others always
     * deliver on the main thread.
     */
    protected boolean observeOnMain = true;

    protected void initQueryMap(){
      if (queryMap == null){
        queryMap = new HashMap<>();
      }
    }
    public B baseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
      return (B) this;
    }

    /**
     * If no base URL is set yet, the default from ServiceProvider is filled in. A later baseUrl
     * call still replaces that default.
     */
    public B url(String url) {
      this.url = url;
      if (baseUrl == null){
        baseUrl = ServiceProvider.instance().getDefaultBaseUrl();
      }
      return (B) this;
    }

    /**
     * Unlike query, there is no check for an empty key or a null value here.
     */
    public B header(String key, String value) {
      headers.put(key, value);
      return (B) this;
    }

    /**
     * An empty key is ignored, a null value is stored as "", and a repeated key overwrites the
     * earlier value.
     */
    public B query(String key, String value) {
      if (TextUtils.isEmpty(key)) {
        return (B) this;
      }
      initQueryMap();
      queryMap.put(key, value == null ? "" : value);
      return (B) this;
    }

    /**
     * The map passed in must not be null, since its entries are read directly.
     */
    public B queryMap(Map<String, String> map) {
      initQueryMap();
      for (Map.Entry<String, String> entry : map.entrySet()) {
        if (TextUtils.isEmpty(entry.getKey())) {
          continue;
        }
        queryMap.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
      }
      return (B) this;
    }

    public B observeOnMain(boolean onMain){
      this.observeOnMain = onMain;
      return (B) this;
    }
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public Map<String, String> getQueryMap() {
    return queryMap;
  }

  public void setQueryMap(Map<String, String> queryMap) {
    this.queryMap = queryMap;
  }

  public Class<?> getResponseType() {
    return responseType;
  }

  public void setResponseType(Class<?> responseType) {
    this.responseType = responseType;
  }

  public boolean isObserveOnMain() {
    return observeOnMain;
  }

  public void setObserveOnMain(boolean observeOnMain) {
    this.observeOnMain = observeOnMain;
  }
}
