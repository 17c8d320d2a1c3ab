package com.brivitor.device.helper;

import android.content.Context;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;
import com.brivitor.databaseapi.update.OnUpdatePadDatabaseListener;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks pads, and whole groups, as checked when their pad ids appear in the stored update-pad
 * list.
 */
public class UpdatePadGradeMatchHelper {
    private static final String TAG = "UpdatePadGradeMatchHelper";

    public interface OnMatchListener {
        void onMatch(List<PadGroupBean.GroupListBean> group);
    }

    /**
     * The stored pads are read asynchronously. The listener is called only after onQuerys or
     * onFail, because onUpdate and onDelete just log.
     */
    public void match(final Context context, final List<PadGroupBean.GroupListBean> groupList, final OnMatchListener listener) {
        LoggerDebug.i(TAG, "开始数据库查询");
        AppDatabaseManager.getInstance().getUpdatePads(context, new OnUpdatePadDatabaseListener() {
            @Override
            public void onUpdate(List<UpdatePadEntity> data) {
                LoggerDebug.i(TAG, "onUpdate: " + data);
            }

            @Override
            public void onQuerys(List<UpdatePadEntity> data) {
                LoggerDebug.i(TAG, "data:" + data);
                match(context, groupList, data, listener);
            }

            @Override
            public void onDelete() {
                LoggerDebug.i(TAG, "onDelete");
            }

            @Override
            public void onFail(int code) {
                LoggerDebug.i(TAG, "onFail:" + code);
                // A failed query matches against an empty list. The listener still gets the
                // non-empty groups, and no pad flag is changed.
                match(context, groupList, new ArrayList<UpdatePadEntity>(), listener);
            }
        });
    }

    /**
     * 匹配设备列表
     */
    @ThreadRun
    public void match(Context context, List<PadGroupBean.GroupListBean> group, List<UpdatePadEntity> updatePads, OnMatchListener listener) {
        // If group or updatePads is null, the listener gets an empty list. A group whose pad list
        // is null is dropped like an empty one.
        List<PadGroupBean.GroupListBean> newLit = new ArrayList<>();

        if (group == null || updatePads == null) {
        } else {
            for (int i = 0; i < group.size(); i++) {
                PadGroupBean.GroupListBean groupListBean = group.get(i);
                if (groupListBean.getPadList() != null && groupListBean.getPadList().size() > 0) {
                    newLit.add(groupListBean);
                }
            }
            // Example: groups A (p1, p2), B (no pads) and C (p3) with stored {p1, p2} give [A, C].
            // A is expanded and checked. p3 is set unchecked, and C keeps its group flag.
            for (int i = 0; i < newLit.size(); i++) {
                PadGroupBean.GroupListBean groupListBean = newLit.get(i);
                List<PadGroupBean.GroupListBean.PadListBean> padList = groupListBean.getPadList();
                if (padList == null) {
                    continue;
                }
                // Only the first kept group is expanded. The size test always passes, because
                // empty groups were dropped above.
                if (i == 0 && padList.size() > 0) {
                    groupListBean.setExpansion(true);
                }
                int checks = 0;
                for (int j = 0; j < padList.size(); j++) {
                    PadGroupBean.GroupListBean.PadListBean padListBean = padList.get(j);
                    for (int k = 0; k < updatePads.size(); k++) {
                        UpdatePadEntity updatePadEntity = updatePads.get(k);
                        LoggerDebug.i(TAG, "当前对比的设备：currentPad:" + padListBean.getPadId() + " updatePad:" + updatePadEntity.getPadId());
                        // A pad already checked is skipped, so it is never counted and never
                        // unchecked by a later entry. A match is therefore counted at most once
                        // per pad.
                        if (padListBean.isCheck()) {
                            continue;
                        } else {
                            // Pad ids are compared with equals, so a pad's id must be non-null.
                            if (padListBean.getPadId().equals(updatePadEntity.getPadId())) {
                                checks++;
                                padListBean.setCheck(true);
                            } else {
                                padListBean.setCheck(false);
                            }
                        }
                    }
                }
                // A group is checked only when every pad was newly matched in this pass. The group
                // flag is never cleared here.
                if (padList.size() > 0 && checks == padList.size()) {
                    groupListBean.setCheck(true);
                }
            }
        }
        // The result goes through onCallback, marked @MainThreadRun, whichever branch ran.
        onCallback(newLit, listener);
    }

    @MainThreadRun
    public void onCallback(List<PadGroupBean.GroupListBean> group, OnMatchListener listener) {
        if (listener != null) {
            listener.onMatch(group);
        }
    }
}
