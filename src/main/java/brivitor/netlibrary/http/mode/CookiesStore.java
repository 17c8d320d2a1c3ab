package brivitor.netlibrary.http.mode;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 描述：按 host 持久化 cookie（SharedPreferences），同名 cookie 后存的覆盖先存的，读取时丢弃已过期的
 */
public class CookiesStore {

    private final SharedPreferences preferences;

    public CookiesStore(Context context) {
        preferences = context.getSharedPreferences("net_cookies", Context.MODE_PRIVATE);
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        Set<String> kept = new HashSet<>();
        for (Cookie old : get(url)) {
            if (!old.name().equals(cookie.name())) {
                kept.add(old.toString());
            }
        }
        kept.add(cookie.toString());
        preferences.edit().putStringSet(url.host(), kept).apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String value : preferences.getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, value);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
