/*
 * Answers from the cache alone: the result is whatever loadCache emits, the network observable is
 * not consulted, and no null-data filter is applied, unlike the combined strategies.
 */
package brivitor.netlibrary.http.strategy;

import io.reactivex.Observable;

import java.lang.reflect.Type;

import brivitor.netlibrary.http.core.ApiCache;
import brivitor.netlibrary.http.mode.CacheResult;

/**
 * 描述：只读取缓存
 */
public class OnlyCacheStrategy<T> extends CacheStrategy<T> {

    @Override
    public <T> Observable<CacheResult<T>> execute(ApiCache cache,
                                                  String cacheKey,
                                                  Observable<T> source,
                                                  Type type) {
        return loadCache(cache, cacheKey, type);
    }
}
