/*
 * Returns at most one result and prefers the network: the remote stream is read first, and the
 * cache only after it ends without a usable item. Items that are null or carry null cache data are
 * filtered out, and firstElement keeps the first one left.
 */
package brivitor.netlibrary.http.strategy;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.reflect.Type;
import java.util.Arrays;

import brivitor.netlibrary.http.core.ApiCache;
import brivitor.netlibrary.http.mode.CacheResult;

/**
 * 描述：有网络获取网络的，没有网络取缓存的
 */

public class FirstRemoteStrategy<T> extends CacheStrategy<T> {

    @Override
    public <T> Observable<CacheResult<T>> execute(ApiCache cache,
                                                  String cacheKey,
                                                  Observable<T> source,
                                                  Type type) {
        Observable<CacheResult<T>> remoteResult = loadRemote(cache, cacheKey, source);
        remoteResult.onErrorReturn(new Function<Throwable, CacheResult<T>>() {
            @Override
            public CacheResult<T> apply(Throwable throwable) throws Exception {
                return null;
            }
        });
        Observable<CacheResult<T>> cache1 = loadCache(cache, cacheKey, type);
        // concatDelayError holds back a remote error until the cache stream has run, so a failed
        // request still falls back to the cache; the error reaches the subscriber only if no item
        // passes the filter.
        return Observable.concatDelayError(Arrays.asList(remoteResult,cache1))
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
