/*
 * Stores small typed values in one private SharedPreferences file named by CACHE_SP_NAME. init
 * must run first, because every read and write goes through getSharedPreferences, which calls
 * check and then opens and caches the file from the stored context.
 */
package com.android.baselibrary.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

public class BaseSPCacheManager {
    private SharedPreferences sharedPreferences;
    // 缓存 SP 名字
    private String CACHE_SP_NAME = "sp_cache";
    private Context mContext;

    public void init(Context context) {
        this.mContext = context;
    }

    public void check() {
        Objects.requireNonNull(this.mContext, "SP 未执行 init 初始化!!!");
    }

    /**
     * 获取 SP 存储
     */
    public SharedPreferences getSharedPreferences() {
        // check throws a NullPointerException with its message when init has not supplied a
        // context.
        check();
        // The file is opened only once, so a later init with another context does not reopen it.
        if(sharedPreferences == null){
            sharedPreferences = mContext.getSharedPreferences(CACHE_SP_NAME,Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }


    public void putBoolean(String key, boolean vlaue) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        getSharedPreferences().edit().putBoolean(key,vlaue).apply();
    }

    public void putFloat(String key , float vlaue){
        getSharedPreferences().edit().putFloat(key,vlaue).apply();
    }

    public void putLong(String key, long vlaue) {
        getSharedPreferences().edit().putLong(key,vlaue).apply();
    }

    public void putInt(String key, int vlaue) {
        getSharedPreferences().edit().putInt(key,vlaue).apply();
    }

    public void putString(String key, String value) {
        getSharedPreferences().edit().putString(key,value).apply();
    }

    public void remove(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }

    public String get(String key, String defaultVlaue) {
       return getSharedPreferences().getString(key,defaultVlaue);
    }

    public boolean get(String key,boolean defaultVlaue){
        return getSharedPreferences().getBoolean(key,defaultVlaue);
    }

    public float get(String key, float defaultValue) {
       return getSharedPreferences().getFloat(key,defaultValue);
    }

    /**
     * This method has its own name because an int default passed to get resolves to the long
     * overload, which reads with getLong.
     */
    public int getInt(String key, int defaultValue) {
       return getSharedPreferences().getInt(key,defaultValue);
    }

    public long get(String key, long aLong) {
        return getSharedPreferences().getLong(key,aLong);
    }

    public Context getContext() {
        return mContext;
    }
}
