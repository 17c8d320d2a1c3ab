/*
 * Runs background tasks on one shared thread pool, created lazily on first use, whose fixed thread
 * count equals the number of available processors.
 */
package com.brivitor.global.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadOperator {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private static ExecutorService instance = null;
    public static final Map<Long, String> mUploadingThreaMap = new HashMap<>();

    /**
     * 获取单例线程池对象
     */
    private static Executor getExecutor() {

        if (instance == null) {
            synchronized (ThreadOperator.class) {
                if (instance == null) {
                    instance =  Executors.newFixedThreadPool(CPU_COUNT);
                    Log.d("ThreadOperator","CPU_COUNT" + CPU_COUNT);
                }
            }
        }
        return instance;
    }

    /**
     * 在子线程中运行Runnable
     *
     * @param runnable 需要在子线程中执行的任务
     */
    public static void runOnThread(Runnable runnable) {
        // Once CPU_COUNT threads are busy, further tasks wait in the pool's queue rather than
        // starting new threads.
        getExecutor().execute(runnable);
    }


}
