package brivitor.netlibrary.http.mode;

/**
 * 描述：缓存策略的结果，isCache 表示数据来自缓存（否则来自网络）
 */
public class CacheResult<T> {
    private final boolean isCache;
    private final T cacheData;

    public CacheResult(boolean isCache, T cacheData) {
        this.isCache = isCache;
        this.cacheData = cacheData;
    }

    public boolean isCache() {
        return isCache;
    }

    public T getCacheData() {
        return cacheData;
    }
}
