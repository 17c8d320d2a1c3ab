/*
 * Fills the local one-new-pad table with the pads chosen for batch replacement, following the same
 * steps as the one-click new-pad operator. operaor stores the listener and calls clearOneNewPads;
 * after either onDelete or onFail, refactData turns each pad into a ChoosePadEntity and
 * addDatabase writes the list. The write result is sent to the listener as completion code 10 or a
 * failure with 10 and 10001.
 */
package com.brivitor.device.batch.operator;

import android.app.Activity;
import android.content.Context;

import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.onnew.OnNewPadDatabaseListener;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @fileName 批量更换云手机
 */
public class BatchPadReplaceOperator implements PadBatchOperatorInterfact {
    /**
     * Set again on every operaor call and read only in the write callbacks, so a second batch
     * started before the first finishes takes over the reporting.
     */
    private PadBatchResultListener listener;

    @Override
    public void operaor(Context context, Activity activity, List<PadGroupBean.GroupListBean.PadListBean> data, PadBatchResultListener listener) {
        this.listener = listener;
        clearLocalDababase(context, data);
    }

    /**
     * Each entity gets the current user id and the pad's time left, computed as expireTime minus
     * System.currentTimeMillis(); e.g. 5000 ms before expiry the value is 5000.
     */
    @ThreadRun
    public void refactData(Context context, List<PadGroupBean.GroupListBean.PadListBean> data) {
        String userId = UserCacheManager.getInstance().getUserId();
        int size = data.size();
        List<ChoosePadEntity> infos = new ArrayList<>();
        ChoosePadEntity choosePadEntity;
        for (int i = 0; i < size; i++) {
            PadGroupBean.GroupListBean.PadListBean info = data.get(i);
            choosePadEntity =
                    new ChoosePadEntity(info.getPadId(),
                            info.getUserPadId(),
                            info.getPadCode(), userId,
                            0,
                            info.getPadName(),
                            info.getPadClassify(),
                            info.getExpireTime() - System.currentTimeMillis(),
                            info.getIdcCode(), info.getPadGrade());
            infos.add(choosePadEntity);
        }

        addDatabase(context, infos);
    }

    /**
     * Writing goes ahead even when clearing fails, so both callbacks hand the same pad list to
     * refactData.
     */
    public void clearLocalDababase(Context context, List<PadGroupBean.GroupListBean.PadListBean> padCodes) {
        AppDatabaseManager.getInstance().clearOneNewPads(context, new OnNewPadDatabaseListener() {
            @Override
            public void onDelete() {
                refactData(context, padCodes);
            }

            @Override
            public void onQuerys(List<ChoosePadEntity> patchClearEntities) {

            }

            @Override
            public void onFail(int errorCode) {
                refactData(context, padCodes);

            }

            @Override
            public void onUpdate(List<ChoosePadEntity> patchClearEntities) {

            }
        });
    }

    /**
     * The log lines use the tag "BatchOneNewPadOperator", so filtering logs by that tag shows
     * writes from both operators together.
     */
    public void addDatabase(Context context, List<ChoosePadEntity> patchClearEntities) {
        AppDatabaseManager.getInstance().updateOneNewPads(context, patchClearEntities, new OnNewPadDatabaseListener() {


            @Override
            public void onQuerys(List<ChoosePadEntity> patchClearEntities) {


            }

            @Override
            public void onUpdate(List<ChoosePadEntity> patchClearEntities) {
                LoggerDebug.i("BatchOneNewPadOperator", "插入数据库成功:" + Thread.currentThread().getName());
                if (listener != null) {
                     listener.onPadBatchOperaotrCompile(10);
                }
            }

            @Override
            public void onFail(int errorCode) {
                if (listener != null) {
                    listener.onPadBatchOperatorFail(10, 10001, "fail");

                }
                LoggerDebug.i("BatchOneNewPadOperator", "插入数据库失败");

            }

            @Override
            public void onDelete() {

            }
        });
    }

}
