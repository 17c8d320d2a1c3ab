/*
 * Emits the cached result first and then the network result, dropping any item that is null or has
 * null cache data, so a subscriber can get a cache item followed by a network item. An error from
 * the cache stream ends the combined stream before the network is requested.
 */
package brivitor.netlibrary.http.strategy;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.lang.reflect.Type;

import brivitor.netlibrary.http.core.ApiCache;
import brivitor.netlibrary.http.mode.CacheResult;

/**
 * 描述：先读取缓存，再读取网络，两者结果都会发送
 */
public class CacheAndRemoteStrategy<T> extends CacheStrategy<T> {

    @Override
    public <T> Observable<CacheResult<T>> execute(ApiCache cache,
                                                  String cacheKey,
                                                  Observable<T> source,
                                                  Type type) {
        Observable<CacheResult<T>> cacheResult = loadCache(cache, cacheKey, type);
        Observable<CacheResult<T>> remoteResult = loadRemote(cache, cacheKey, source);
        // concat subscribes to the remote stream only after the cache stream has completed.
        return Observable.concat(cacheResult, remoteResult)
                .filter(new Predicate<CacheResult<T>>() {
                    @Override
                    public boolean test(CacheResult<T> result) throws Exception {
                        return result != null && result.getCacheData() != null;
                    }
                });
    }
}
