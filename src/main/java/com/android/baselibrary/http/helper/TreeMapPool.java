package com.android.baselibrary.http.helper;

import java.util.ArrayDeque;
import java.util.TreeMap;

/**
 * Reuses the TreeMaps that collect request parameters: retrieveTreeMap hands out an empty map,
 * revertTreeMap clears it and takes it back.
 */
public class TreeMapPool {

    private static final int MAX_POOL_SIZE = 10;
    private static final TreeMapPool INSTANCE = new TreeMapPool();

    private final ArrayDeque<TreeMap<String, String>> pool = new ArrayDeque<>();

    public static TreeMapPool instance() {
        return INSTANCE;
    }

    public synchronized TreeMap<String, String> retrieveTreeMap() {
        TreeMap<String, String> map = pool.poll();
        return map != null ? map : new TreeMap<String, String>();
    }

    public synchronized void revertTreeMap(TreeMap<String, String> map) {
        if (map == null) {
            return;
        }
        map.clear();
        if (pool.size() < MAX_POOL_SIZE) {
            pool.push(map);
        }
    }
}
