package brivitor.netlibrary.http.strategy;

import io.reactivex.Observable;

import java.lang.reflect.Type;

import brivitor.netlibrary.http.core.ApiCache;
import brivitor.netlibrary.http.mode.CacheResult;

/**
 * 描述：缓存策略接口
 */
public interface ICacheStrategy<T> {

    /**
     * 执行策略方法
     *
     * @param cache    存储类实例
     * @param cacheKey 缓存key
     * @param source   网络请求被观察者
     * @param type     数据返回类型
     * @return 返回可被观察者
     */
    <T> Observable<CacheResult<T>> execute(ApiCache cache,
                                           String cacheKey,
                                           Observable<T> source,
                                           Type type);
}
