/*
 * Records an upload task per selected pad in the database and then, on success, opens the upload
 * page through ARouter. The page is opened for the first pad with the batch_upload flag set, using
 * UPLOAD_FILE_PAGE_BACK_CODE as the request code so the result returns to the given activity. If
 * the insert fails, a toast is shown and the page is not opened.
 */
package com.brivitor.device.batch.operator;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量上传操作 上传文件若需要连续上传一组设备 要加入数据库中
 */

public class PadBatchUploadOperator implements PadBatchOperatorInterfact {

    private String TAG = "PadBatchUploadOperator";
    public static final int FINISH_CALLBACK_RESULT_CODE = 0x45;

    @Override
    public void operaor(Context context, Activity activity, List<PadGroupBean.GroupListBean.PadListBean> pads,
                        PadBatchResultListener listener) {
        // pads is not null-checked, so a null list fails in addDatabase at pads.size().
        addDatabase(context, activity, pads);
    }

    /**
     * Each row gets the cached user id and status 0. Pads whose data throws while the row is built
     * are skipped silently. The insert runs on the IO scheduler, and navigation happens on the
     * main thread because it needs the activity.
     */
    public void addDatabase(Context context, Activity activity, List<PadGroupBean.GroupListBean.PadListBean> pads) {
        List<BatchUpload> batchList = new ArrayList<>();

        String userId = UserCacheManager.getInstance().getUserId();
        for (int i = 0; i < pads.size(); i++) {
            try {

                PadGroupBean.GroupListBean.PadListBean padListBean = pads.get(i);
                String padCode = padListBean.getPadCode();
                String padName = padListBean.getUserPadName();
                batchList.add(new BatchUpload(padCode, userId, 0, padName));
            } catch (Throwable e) {

            }
        }
        BatchDaoManager.getInstance()
                .createDataSource(context).insertOrUpdateUpload(batchList).subscribeOn(Schedulers
                        .io()).observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // An empty list still opens the page, with empty pad_code and pad_name.
                        // pad_name is taken from getPadName, while the stored rows use
                        // getUserPadName.
                        ARouter.getInstance().build("/upload_layer/upload").withString("pad_code"
                                , pads.size() > 0 ? pads.get(0).getPadCode() : "")
                                .withBoolean("batch_upload", true)
                                .withString("pad_name", pads.size() > 0 ? pads
                                        .get(0).getPadName() : "")
                                .navigation(activity, UPLOAD_FILE_PAGE_BACK_CODE);
                        LoggUtils.i(TAG, "PadBatchUploadOperator插入数据库成功：" + Thread.currentThread().getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On insert failure the user sees the load_view_error message as a long
                        // toast.
                        ToastHelper.toastLong(context.getResources().getString(R.string
                                .load_view_error));
                        LoggUtils.i(TAG, "PadBatchUploadOperator插入数据库失败：" +
                                throwable.getMessage());
                    }
                });
    }
}
