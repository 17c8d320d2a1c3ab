/*
 * Runs submitted Runnables on one lazily built, process-wide ThreadPoolExecutor. Its queue, thread
 * factory and rejection handler are created by the static block when the class is initialized.
 * runInPool goes through getExecutor, which builds the executor on first use. Tasks occupy the
 * core threads first, then wait in the 192-slot queue, and threads up to the maximum are added
 * only once that queue is full.
 */
package com.android.baselibrary.utils;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 */
public class RFThreadPool {
    /**
     * Volatile so the double-checked lock in getExecutor hands other threads a fully built
     * executor.
     */
    private static volatile ExecutorService executorService;
    /**
     * Drives both pool sizes: with 8 processors the core size is max(2, min(7, 4)) = 4 and the
     * maximum is 8*2+1 = 17, while with 2 processors they are max(2, 1) = 2 and 5.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // 核心线程池数量，表示能够同时执行的任务数量
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    // 最大线程池数量，表示当缓冲队列满的时候线程数最多能增加到的数量
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    // 线程池空闲线程等待任务的超时时长，超过这个时长的空闲线程将被终止
    private static final int KEEP_ALIVE_SECONDS = 15;

    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE;

    private static final int DEFAULT_QUEUE_SIZE = 192;
    private static final ThreadFactory THREAD_FACTORY;
    private static final RejectedExecutionHandler REJECTED_HANDLER;

    private static Executor getExecutor() {
        if (executorService == null) {
            synchronized (RFThreadPool.class) {
                if (executorService == null) {
                    executorService = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                            POOL_WORK_QUEUE, THREAD_FACTORY, REJECTED_HANDLER);
                }
            }
            LoggUtils.d("RFThreadPool", "CPU_COUNT" + CPU_COUNT);
        }
        return executorService;
    }

    public static void runInPool(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    static {
        THREAD_FACTORY = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                return new Thread(runnable, "RFThreadPool #" + mCount.getAndIncrement());
            }
        };


        // Runs once the queue is full and all maximum threads are busy; the task is only logged,
        // never run, and runInPool returns normally.
        REJECTED_HANDLER = new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                if (r != null) {
                    LoggUtils.e ("RFThreadPool","\n\n\nRejectedExecution: Runnable = " + r.toString() + "\n\n\n");
                }
            }
        };

        POOL_WORK_QUEUE = new LinkedBlockingQueue<>(DEFAULT_QUEUE_SIZE);
    }

}
