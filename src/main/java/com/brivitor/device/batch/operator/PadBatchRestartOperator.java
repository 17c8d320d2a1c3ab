/*
 * Restarts pads sequentially. operaor queues a copy of the pads and inserts one BatchRestart row
 * per pad, and the first restart is sent only after that insert completes. Each step posts the
 * head pad's code to the reboot URL and removes it from the queue. A success deletes that pad's
 * row before moving on, while either failure callback moves on immediately and leaves the row in
 * place. An empty queue ends the run with operator type 1 sent to the listener.
 */
package com.brivitor.device.batch.operator;

import android.app.Activity;
import android.content.Context;

import com.android.basecomp.bean.HttpCommandBean;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.DeviceOperatorCommonRequestResult;
import com.android.baselibrary.utils.LoggUtils;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;
import com.brivitor.deviceapi.bean.PadGroupBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：批量操作重启
 */

public class PadBatchRestartOperator implements PadBatchOperatorInterfact {

    private String TAG = "PadBatchRestartOperator";

    /**
     * Queue of pads not yet sent. It is read and shortened by startRestart, which is called from
     * the insert, request and delete callbacks.
     */
    private List<PadGroupBean.GroupListBean.PadListBean> mPads = new ArrayList<>();

    private PadBatchResultListener mListener;
    private Disposable mInsertDisposable;
    /**
     * Holds the current delete subscription, which removeData replaces on each call.
     */
    private Disposable mQueryDisposable;

    @Override
    public void operaor(Context context, Activity activity, List<PadGroupBean.GroupListBean.PadListBean> pads,
                        PadBatchResultListener listener) {
        // A null or empty list returns without storing the listener, so the caller gets no
        // completion callback.
        if (pads != null && pads.size() > 0) {
            mListener = listener;
            // Clearing before copying drops any pads left from a previous batch on this instance.
            mPads.clear();
            mPads.addAll(pads);
            addDatabase(context, pads);
        }
    }

    /**
     * Rows are built with the cached user id and status 0. A pad whose data throws while the row
     * is built is skipped without a log. The insert runs on the IO scheduler and its callbacks run
     * on the main thread.
     */
    public void addDatabase(Context context, List<PadGroupBean.GroupListBean.PadListBean> pads) {
        List<BatchRestart> batchList = new ArrayList<>();

        String userId = UserCacheManager.getInstance().getUserId();
        for (int i = 0; i < pads.size(); i++) {
            try {

                PadGroupBean.GroupListBean.PadListBean padListBean = pads.get(i);
                String padCode = padListBean.getPadCode();
                String padName = padListBean.getUserPadName();
                batchList.add(new BatchRestart(padCode, userId, 0, padName));
            } catch (Throwable e) {

            }
        }
        mInsertDisposable = BatchDaoManager.getInstance()
                .createDataSource(context).insertOrUpdateRestart(batchList
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                        .mainThread()).subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The restart sequence begins only after a successful insert. On insert
                        // failure the error is only logged, and neither a request nor the
                        // completion callback follows.
                        startRestart(context);
                        LoggUtils.i(TAG, "BatchDaoManager插入数据库成功：" + Thread.currentThread()
                                .getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG, "BatchDaoManager插入数据库失败：" + throwable.getMessage
                                ());
                    }
                });
    }


    /**
     * Traced with 2 pads: the first call sends pad A, the second sends pad B, and the third sees
     * an empty queue and calls onPadBatchOperaotrCompile(1). The listener is used without a null
     * check.
     */
    public void startRestart(Context context) {
        if (mPads.size() > 0) {
            //事件轮询 处理网络请求 并删除已完成数据库的任务
            String padCode = mPads.get(0).getPadCode();
            restartAction(context, padCode);
            LoggUtils.i(TAG, "进行下一设备的重启：" + padCode);
            // Dropping the head after issuing the request is what lets the next call take the
            // following pad.
            mPads.remove(0);
        } else {
            LoggUtils.i(TAG, "全部轮询完成 回调");
            mListener.onPadBatchOperaotrCompile(1);
        }
    }

    /**
     * Continuation hook called from restartAction's failure callbacks and from removeData.
     */
    public void doNext(Context context) {
        startRestart(context);
    }

    /**
     * Sends padCode as a key-value POST to PAD_REBOOT_URL. Success goes through removeData, which
     * advances after deleting the row. onError and requestFail advance at once and keep the row.
     */
    public void restartAction(final Context context, final String padCode) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant
                .PAD_REBOOT_URL)
                .param("padCode", padCode)
                .execute()
                .subscribeWith(new DeviceOperatorCommonRequestResult<HttpCommandBean>(context,
                        HttpCommandBean.class, true) {
                    @Override
                    public void onSuccess(HttpCommandBean httpCommandBean) {
                        LoggUtils.i(TAG, "重启成功 删除数据中的任务：" + padCode);
                        removeData(context, padCode);
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        doNext(context);
                        LoggUtils.i(TAG, "重启失败：" + padCode);
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        doNext(context);
                        LoggUtils.i(TAG, "重启失败：" + padCode);
                    }
                });
    }

    /**
     * Disposes the previous delete subscription before starting a new delete on IO. Both the
     * success and error handlers call doNext, so the batch continues even when the delete fails.
     */
    public void removeData(Context context, final String padCode) {
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
            mQueryDisposable = null;
        }

        mQueryDisposable = BatchDaoManager.getInstance().createDataSource(context
        ).deleteRestart(padCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                        (new Action() {
                            @Override
                            public void run() throws Exception {
                                LoggUtils.i(TAG, "删除数据库成功：" + padCode);
                                doNext(context);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoggUtils.i(TAG, "删除数据库失败：" + padCode + "  " + throwable
                                        .getMessage());
                                doNext(context);
                            }
                        });
    }
}
