/*
 * Answers from the network alone by returning the loadRemote stream as is, with no cache read and
 * no filtering of its items.
 */
package brivitor.netlibrary.http.strategy;

import io.reactivex.Observable;

import java.lang.reflect.Type;

import brivitor.netlibrary.http.core.ApiCache;
import brivitor.netlibrary.http.mode.CacheResult;

/**
 * 描述：只读取网络
 */
public class OnlyRemoteStrategy<T> extends CacheStrategy<T> {

    @Override
    public <T> Observable<CacheResult<T>> execute(ApiCache cache,String cacheKey, Observable<T> source,Type type) {
        return loadRemote(cache, cacheKey, source);
    }
}
