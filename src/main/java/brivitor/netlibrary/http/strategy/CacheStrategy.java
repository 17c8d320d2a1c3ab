package brivitor.netlibrary.http.strategy;

import java.lang.reflect.Type;

import brivitor.netlibrary.http.core.ApiCache;
import brivitor.netlibrary.http.mode.CacheResult;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * 描述：缓存策略的公共部分。loadCache 发出一个结果（未命中时数据为 null），loadRemote 把每个网络
 * 结果写入缓存后发出。
 */
public abstract class CacheStrategy<T> implements ICacheStrategy<T> {

    <T> Observable<CacheResult<T>> loadCache(final ApiCache cache, final String cacheKey, final Type type) {
        return Observable.create(new ObservableOnSubscribe<CacheResult<T>>() {
            @Override
            public void subscribe(ObservableEmitter<CacheResult<T>> emitter) {
                T data = cache.get(cacheKey, type);
                emitter.onNext(new CacheResult<T>(true, data));
                emitter.onComplete();
            }
        });
    }

    <T> Observable<CacheResult<T>> loadRemote(final ApiCache cache, final String cacheKey, Observable<T> source) {
        return source.map(new Function<T, CacheResult<T>>() {
            @Override
            public CacheResult<T> apply(T data) {
                cache.put(cacheKey, data);
                return new CacheResult<T>(false, data);
            }
        });
    }
}
