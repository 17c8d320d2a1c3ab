/*
 * Gives OkHttp a cookie jar backed by a CookiesStore. Cookies from each response are added to the
 * store under the response URL. The store's cookies for a URL are handed back when a request is
 * built.
 */
package brivitor.netlibrary.http.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import brivitor.netlibrary.http.mode.CookiesStore;

/**
 * function: okHttp cookie 管理类
 **/
public class ApiCookie implements CookieJar  {
    private CookiesStore cookieStore;

    public ApiCookie(Context context) {
        if(cookieStore==null)
            cookieStore=new CookiesStore(context);
    }

    //Cookie查询
    @Override
    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        List<Cookie> cookies = cookieStore.get(url);
        // A null from the store becomes an empty list, so OkHttp always gets a non-null list.
        if (cookies == null)
            cookies = new ArrayList<>();
        return cookies;
    }
    //Cookie存储
    @Override
    public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        if (cookies.size() > 0)
            for (Cookie cookie : cookies)
                cookieStore.add(url, cookie);
    }
}
