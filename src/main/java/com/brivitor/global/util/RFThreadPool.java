/*
 * Provides one lazily built, process-wide thread pool for background work. The executor is created
 * on the first runInPool call, with a bounded queue of 192 tasks and numbered thread names. Its
 * rejection handler only logs, so work beyond capacity is dropped instead of being thrown back to
 * the caller.
 */
package com.brivitor.global.util;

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

import brivitor.netlibrary.RLog;

/**
 * 全局线程池
 */

public class RFThreadPool {

    private final static int DEFAULT_QUEUE_SIZE = 192;//定义默认队列最大值
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 8 CPUs give a core of min(7,4)=4 and a maximum of 17, while 2 CPUs give a core of
     * max(2,1)=2 and a maximum of 5.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 15;//空闲线程存活时间，单位秒
    private static volatile ExecutorService executorService;
    private final static ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "RFThreadPool #" + mCount.getAndIncrement());
        }
    };
    private final static RejectedExecutionHandler REJECTED_HANDLER = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (r != null) {
                RLog.e("RFThreadPool", "\n\n\nRejectedExecution: Runnable = " + r.toString() + "\n\n\n");
            }
        }
    };
    /**
     * Threads beyond the core count start only once these 192 slots are full; a task that arrives
     * when the queue is full and all maximum threads are busy goes to REJECTED_HANDLER.
     */
    private final static BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<>(DEFAULT_QUEUE_SIZE);

    private static Executor getExecutor() {
        // The volatile field with a second check under the class lock means concurrent first calls
        // still build only one executor.
        if (executorService == null) {
            synchronized (RFThreadPool.class) {
                if (executorService == null) {
                    executorService = new ThreadPoolExecutor(
                            CORE_POOL_SIZE,
                            MAXIMUM_POOL_SIZE,
                            KEEP_ALIVE_SECONDS,
                            TimeUnit.SECONDS,
                            POOL_WORK_QUEUE,
                            THREAD_FACTORY,
                            REJECTED_HANDLER);
                }
            }
            // Every caller that saw null before the pool existed logs this, so it can appear more
            // than once under concurrent first calls.
            RLog.d("RFThreadPool", "CPU_COUNT" + CPU_COUNT);
        }
        return executorService;
    }

    public static void runInPool(Runnable runnable) {
        getExecutor().execute(runnable);
    }
}
