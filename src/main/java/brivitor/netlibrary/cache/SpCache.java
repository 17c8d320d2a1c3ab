package brivitor.netlibrary.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储（与 BaseSPCacheManager 同一文件 sp_cache：userId 等键两边共用）
 */
public class SpCache {
    private static final String FILE_NAME = "sp_cache";
    private static SpCache instance;
    private final SharedPreferences sp;

    public SpCache(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SpCache getInstance(Context context) {
        if (instance == null) {
            synchronized (SpCache.class) {
                if (instance == null) {
                    instance = new SpCache(context);
                }
            }
        }
        return instance;
    }

    public SpCache put(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }

    public SpCache put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }

    public SpCache put(String key, int value) {
        sp.edit().putInt(key, value).apply();
        return this;
    }

    public SpCache put(String key, long value) {
        sp.edit().putLong(key, value).apply();
        return this;
    }

    public SpCache remove(String key) {
        sp.edit().remove(key).apply();
        return this;
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public SpCache putInt(String key, int value) {
        return put(key, value);
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return get(key, defValue);
    }
}
