/*
 * Works like RFThreadPool's lazily built executor but is fixed at one thread, so tasks passed to
 * runInPool run one at a time in submission order. Up to 192 more tasks wait in the queue, and any
 * beyond that are logged by the rejection handler and dropped. Its threads share the "RFThreadPool
 * #" name prefix and log tag with the other pool but keep a separate counter.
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
public class RFThreadPoolOne {
    private static volatile ExecutorService executorService;
    /**
     * Used only in the log message, since the pool sizes here are fixed.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // 核心线程池数量，表示能够同时执行的任务数量
    private static final int CORE_POOL_SIZE = 1;
    // 最大线程池数量，表示当缓冲队列满的时候线程数最多能增加到的数量
    private static final int MAXIMUM_POOL_SIZE = 1;
    // 线程池空闲线程等待任务的超时时长，超过这个时长的空闲线程将被终止
    private static final int KEEP_ALIVE_SECONDS = 15;

    /**
     * The single worker takes tasks from this queue in FIFO order, which keeps them sequential.
     */
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE;

    private static final int DEFAULT_QUEUE_SIZE = 192;
    private static final ThreadFactory THREAD_FACTORY;
    private static final RejectedExecutionHandler REJECTED_HANDLER;

    private static Executor getExecutor() {
        if (executorService == null) {
            synchronized (RFThreadPoolOne.class) {
                if (executorService == null) {
                    // Core and maximum are both 1 and core threads are not allowed to time out, so
                    // the one worker stays alive after its first task and the keep-alive time has
                    // no effect.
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


        // Reached when one task is running and 192 are queued, for example the 194th task
        // submitted while none has finished.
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
