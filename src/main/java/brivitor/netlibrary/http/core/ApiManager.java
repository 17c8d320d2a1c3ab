/*
 * Keeps one process-wide registry that maps a caller-chosen tag to an RxJava Disposable, so
 * requests can be cancelled by tag. Callers add a disposable under a tag. Later they either cancel
 * it, which disposes it and drops it, or only remove it, which drops it without disposing. Adding
 * under a tag already in use replaces the earlier entry.
 */
package brivitor.netlibrary.http.core;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * function:  请求管理类，可进行取消、移除、清空等操作
 **/
public class ApiManager {
    /**
     * Volatile, so the double-checked locking in get hands other threads a fully built instance.
     */
    private static volatile ApiManager sInstance;
    private ConcurrentHashMap<Object, Disposable> arrayMaps;

    private ApiManager() {
        arrayMaps = new ConcurrentHashMap<>();
    }

    public static ApiManager get() {
        if (sInstance == null) {
            synchronized (ApiManager.class) {
                if (sInstance == null) {
                    sInstance = new ApiManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加请求任务
     */
    public void add(Object tag, Disposable disposable) {
        // Tags must be non-null, because ConcurrentHashMap throws NullPointerException on a null
        // key.
        arrayMaps.put(tag, disposable);
    }

    /**
     * 取消标签的请求任务
     */
    public void cancel(Object tag) {
        if (arrayMaps.isEmpty()) {
            return;
        }
        if (arrayMaps.get(tag) == null) {
            return;
        }
        // An entry that is already disposed is neither disposed again nor removed here; remove
        // drops it.
        if (!arrayMaps.get(tag).isDisposed()) {
            arrayMaps.get(tag).dispose();
            arrayMaps.remove(tag);
        }

    }

    /**
     * 取消所有的请求任务
     */
    public void cancelAll() {
        if (arrayMaps.isEmpty()) {
            return;
        }
        // The ConcurrentHashMap key set is weakly consistent, so cancel removing keys during this
        // loop does not throw.
        for (Object key : arrayMaps.keySet()) {
            cancel(key);
        }
    }

    /**
     * 移除标签的请求任务
     */
    public void remove(Object tag) {
        if (!arrayMaps.isEmpty()) {
            arrayMaps.remove(tag);
        }
    }

    /**
     * 移除所有的请求任务
     */
    public void removeAll() {
        if (!arrayMaps.isEmpty()) {
            arrayMaps.clear();
        }
    }
}
