/*
 * Queues block uploads and runs at most three at once. enqueue wraps an executor in a cold
 * Observable; on subscription, on an io thread, the task is offered to a queue bounded at 128, and
 * scheduleNext starts one waiting task per call while a running slot is free. Executors report
 * their end through notifyUploadFinish, and disposing the subscription either stops a running task
 * or drops a pending one; freeing a running slot starts the next waiting task. Moves between the
 * queue and the running list happen under the instance lock.
 */
package com.jalvinia.libnetwork.okhttp.upload.block.multitask;

import com.jalvinia.libnetwork.okhttp.download.multitask.DownloadManager;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.jalvinia.libnetwork.util.NLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UploadManager {
    private static final String TAG = "UploadManager";
    /**
     * Caps the running list; MAX_TASK_COUNT caps only the waiting queue, so a 129th waiting task
     * is rejected with an error.
     */
    private static final int CONCURRENT_COUNT = 3;
    private static final int MAX_TASK_COUNT = 128;
    /**
     * The double-checked creation in getInstance relies on this field being volatile.
     */
    private static volatile UploadManager sInstance;
    /**
     * offer on this bounded queue returns false when it is full instead of blocking.
     */
    private BlockingQueue<UploadTask> taskQueue = new LinkedBlockingQueue<>(MAX_TASK_COUNT);
    /**
     * Touched only from synchronized methods or helpers they call.
     */
    private List<UploadTask> runningTasks = new ArrayList<>(CONCURRENT_COUNT);

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new UploadManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Nothing is queued until subscription, and each subscription builds a new UploadTask, so
     * subscribing twice queues the same executor twice.
     */
    public synchronized Observable<BlockUploadInfo> enqueue(final UploadExecutor executor) {
        return Observable.create(new ObservableOnSubscribe<UploadExecutor>() {
            @Override
            public void subscribe(ObservableEmitter<UploadExecutor> emitter) throws Exception {
                onSubscribe(executor, emitter);
            }
        })
                .map(new Function<UploadExecutor, BlockUploadInfo>() {
                    @Override
                    public BlockUploadInfo apply(UploadExecutor uploadExecutor) throws Exception {
                        return uploadExecutor.getUploadInfo();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        onStopUpload(executor);
                        NLog.e(TAG, "\n onDispose: "+executor.getUploadInfo().getFile().getFilePath());
                    }
                });
    }


    private void onSubscribe(UploadExecutor executor, ObservableEmitter<UploadExecutor> emitter) {
        try {
            UploadTask task = new UploadTask(executor, emitter);
            // Only waiting tasks count against the 128 limit; running tasks are held in the
            // separate list.
            boolean offer = taskQueue.offer(task);
            if (offer) {
                scheduleNext();
            } else {
                emitter.onError(new IllegalStateException("running task too many!"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }


    private synchronized void scheduleNext() {
        // With three running, the waiting task stays queued until notifyUploadFinish or
        // onStopUpload frees a slot.
        if (runningTasks.size() >= CONCURRENT_COUNT || taskQueue.size() == 0) {
            return;
        }
        UploadTask task = taskQueue.poll();
        if (task != null) {
            // Added before execute, so the catch must remove it again if execute throws; the
            // recursive call then tries the next waiting task.
            runningTasks.add(task);
            try {
                task.getExecutor().execute(task.getEmitter());
            } catch (Exception e) {
                e.printStackTrace();
                runningTasks.remove(task);
                task.getEmitter().onError(e);
                scheduleNext();
            }
        }
    }


    /**
     * Executors call this on the main thread; an executor already missing from the running list
     * still triggers scheduleNext.
     */
    public synchronized void notifyUploadFinish(UploadExecutor executor) {
        try {
            NLog.e(TAG, "notifyDownloadFinish: " + Thread.currentThread().getName());
            UploadTask task = findRunningTaskByExecutor(executor);
            if (task != null) {
                runningTasks.remove(task);
            }
            scheduleNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Freeing a running slot here starts the next waiting task.
     */
    private synchronized void onStopUpload(UploadExecutor executor) {
        // A running task is stopped and its slot reused; a pending one is only taken out of the
        // queue, leaving the slots as they were.
        UploadTask task = findRunningTaskByExecutor(executor);
        if (task != null) {
            task.getExecutor().stopUpload();
            runningTasks.remove(task);
            scheduleNext();
        } else {
            UploadTask uploadTask = findPendingTaskByExecutor(executor);
            if (uploadTask != null) {
                taskQueue.remove(uploadTask);
            }
        }
    }


    /**
     * Neither waiting nor running tasks get onError or onComplete here; running requests are only
     * disposed.
     */
    public synchronized void stopAll() {
        taskQueue.clear();
        for (UploadTask uploadTask : runningTasks) {
            uploadTask.getExecutor().stopUpload();
        }
        runningTasks.clear();
    }


    private UploadTask findRunningTaskByExecutor(UploadExecutor executor) {
        for (UploadTask runningTask : runningTasks) {
            // UploadExecutor declares no equals, so this matches the same instance only.
            if (runningTask.getExecutor().equals(executor)) {
                return runningTask;
            }
        }
        return null;
    }


    private UploadTask findPendingTaskByExecutor(UploadExecutor executor) {
        for (UploadTask task : taskQueue) {
            if (task.getExecutor().equals(executor)) {
                return task;
            }
        }
        return null;
    }


}
