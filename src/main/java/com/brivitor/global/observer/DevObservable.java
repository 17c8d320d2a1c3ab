package com.brivitor.global.observer;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 观察者集合，按标签注册
 */
public class DevObservable<T> {

    protected final Map<Object, T> mapObservables = new HashMap<>();

    public void registerObserver(Object tag, T observer) {
        synchronized (mapObservables) {
            mapObservables.put(tag, observer);
        }
    }

    public void unregisterObserver(Object tag) {
        synchronized (mapObservables) {
            mapObservables.remove(tag);
        }
    }
}
