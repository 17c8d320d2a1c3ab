package com.jalvinia.libnetwork.response;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class ResponseUtil {

    /**
     * Wraps a raw body into an HttpResult. When the call failed (throwable set) the body holds
     * only the error text, so no response is parsed. A String type keeps the body as it is; any
     * other type is parsed from JSON.
     */
    @SuppressWarnings("unchecked")
    public static <T> HttpResult<T> wrapResponse(String url, Map<String, String> queryMap,
                                                 Map<String, String> headers,
                                                 Map<String, String> paramMap,
                                                 Throwable throwable, String body, Type type) {
        HttpResult<T> result = new HttpResult<>();
        result.setRequestRecord(new HttpResult.RequestRecord(url, queryMap, headers, paramMap));
        if (throwable != null) {
            result.setThrowable(throwable);
            return result;
        }
        if (type == null || type == String.class) {
            result.setResponse((T) body);
        } else {
            try {
                result.setResponse((T) new Gson().fromJson(body, type));
            } catch (Exception e) {
                result.setThrowable(e);
            }
        }
        return result;
    }
}
