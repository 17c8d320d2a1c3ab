/*
 * Returns at most one result and prefers the cache: the cache stream is tried first, and the
 * network only if no cached item survives the filter. Items that are null or have null cache data
 * are dropped before firstElement takes one.
 */
package brivitor.netlibrary.http.strategy;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.reflect.Type;

import brivitor.netlibrary.http.core.ApiCache;
import brivitor.netlibrary.http.mode.CacheResult;

/**
 * 描述：先读取缓存，再读取网络
 */
public class FirstCacheStrategy<T> extends CacheStrategy<T> {

    @Override
    public <T> Observable<CacheResult<T>> execute(ApiCache cache,
                                                  String cacheKey,
                                                  Observable<T> source,
                                                  Type type) {
        Observable<CacheResult<T>> cache1 = loadCache(cache, cacheKey, type);
        // A cache error becomes a CacheResult(true, null) item plus normal completion, so concat
        // still moves on to the network instead of failing.
        cache1 = cache1.onErrorReturn(new Function<Throwable, CacheResult<T>>() {
            @Override
            public CacheResult<T> apply(Throwable throwable) throws Exception {
                return new CacheResult<T>(true, null);
            }
        });
        Observable<CacheResult<T>> remoteResult = loadRemote(cache, cacheKey, source);
        // firstElement stops at the first surviving item, so when the cache yields data the
        // network source is never subscribed.
        return Observable.concat(cache1, remoteResult)
                .filter(new Predicate<CacheResult<T>>() {
                    @Override
                    public boolean test(CacheResult<T> result) throws Exception {
                        return result != null && result.getCacheData() != null;
                    }
                })
                .firstElement()
                .toObservable();
    }
}
