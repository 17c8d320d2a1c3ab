/*
 * Rebuilds the local one-new-pad table from the selected pads. operaor keeps the listener and
 * clears the table first; whether the clear succeeds or fails, refactData maps each pad to a
 * ChoosePadEntity and addDatabase writes the list. The write outcome reaches the listener as
 * completion code 10 or a failure with 10 and 10001.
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
 * @fileName 批量一键新机
 */
public class BatchOneNewPadOperator implements PadBatchOperatorInterfact {
    /**
     * Kept in a field because results arrive later in database callbacks; each operaor call
     * overwrites it, so the latest caller receives the outcome.
     */
    private PadBatchResultListener listener;

    @Override
    public void operaor(Context context, Activity activity, List<PadGroupBean.GroupListBean.PadListBean> data, PadBatchResultListener listener) {
        this.listener = listener;
        clearLocalDababase(context, data);
    }

    /**
     * The remaining-time argument is expireTime minus the current time in milliseconds, e.g. an
     * expiry 60000 ms ahead gives 60000; an already expired pad gives a negative value.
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
                            info.getIdcCode(),
                            info.getPadGrade());
            infos.add(choosePadEntity);
        }

        addDatabase(context, infos);
    }

    /**
     * onFail also continues to refactData, so a failed clear does not stop the write, though old
     * rows may still be present.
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
     * onUpdate reports success and onFail reports failure to the stored listener; onQuerys and
     * onDelete do nothing for this write.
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
