package com.jalvinia.libnetwork.response;

import java.util.Map;

/**
 * What a request builder's execute() emits: the parsed response, or the throwable that ended the
 * call, together with a record of what was sent.
 */
public class HttpResult<T> {

    private T response;
    private Throwable throwable;
    private RequestRecord requestRecord;

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public RequestRecord getRequestRecord() {
        return requestRecord;
    }

    public void setRequestRecord(RequestRecord requestRecord) {
        this.requestRecord = requestRecord;
    }

    /**
     * The full URL (base URL + path) and the parameters a request was built with.
     */
    public static class RequestRecord {
        private String url;
        private Map<String, String> queryMap;
        private Map<String, String> headers;
        private Map<String, String> paramMap;

        public RequestRecord(String url, Map<String, String> queryMap, Map<String, String> headers,
                             Map<String, String> paramMap) {
            this.url = url;
            this.queryMap = queryMap;
            this.headers = headers;
            this.paramMap = paramMap;
        }

        public String getUrl() {
            return url;
        }

        public Map<String, String> getQueryMap() {
            return queryMap;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public Map<String, String> getParamMap() {
            return paramMap;
        }
    }
}
