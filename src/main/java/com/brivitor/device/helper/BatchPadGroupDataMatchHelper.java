/*
 * Marks which pads and pad groups should start out selected, by comparing each group's pad IDs
 * with a list of wanted pads. The two-argument-plus-listener match first asks AppDatabaseManager
 * for the stored pads and then runs the four-argument match on whatever comes back. That match
 * filters out groups with no pads, flags matched pads, and flags a group when all of its pads
 * matched. matchByPadIds does a lighter version keyed by plain ID strings. Both hand their list to
 * onCallback, which passes it to the listener.
 */
package com.brivitor.device.helper;

import android.content.Context;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.onnew.OnNewPadDatabaseListener;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

public class BatchPadGroupDataMatchHelper {

    /**
     * Receives the group list once matching is done; the list may be a filtered copy or the
     * caller's own list, depending on which match ran.
     */
    public interface OnMatchListener {
        void onMatch(List<PadGroupBean.GroupListBean> groups);
    }

    public void match(Context context, List<PadGroupBean.GroupListBean> groupListBeans, OnMatchListener listener) {
        // Only onQuerys and onFail lead to a callback. onUpdate and onDelete do nothing, so the
        // listener is reached only through those two paths.
        AppDatabaseManager.getInstance().getNeedOneNewPads(context, new OnNewPadDatabaseListener() {
            @Override
            public void onQuerys(List<ChoosePadEntity> choosePadEntities) {
                BatchPadGroupDataMatchHelper.this.match(context, groupListBeans, choosePadEntities, listener);
            }

            @Override
            public void onUpdate(List<ChoosePadEntity> choosePadEntities) {

            }

            @Override
            public void onFail(int t) {
                // On a failed query, matching still runs with an empty pad list. The caller gets
                // the groups that have pads, with nothing newly checked.
                BatchPadGroupDataMatchHelper.this.match(context, groupListBeans, new ArrayList<ChoosePadEntity>(), listener);
            }

            @Override
            public void onDelete() {

            }
        });
    }

    /**
     * Returns a new list holding only groups whose pad list is non-empty, and changes the pad and
     * group beans in place. If either argument is null, the listener gets an empty list.
     */
    @ThreadRun
    public void match(Context context, List<PadGroupBean.GroupListBean> padGroupBeans, List<ChoosePadEntity> needPads, OnMatchListener matchListener) {
        List<PadGroupBean.GroupListBean> newPadGroupBeans = new ArrayList<>();
        if (padGroupBeans != null && needPads != null) {
            for (int i = 0; i < padGroupBeans.size(); i++) {
                PadGroupBean.GroupListBean groupListBean = padGroupBeans.get(i);
                // Groups with a null or empty pad list are dropped here and never reach the
                // listener.
                if (groupListBean.getPadList() != null && groupListBean.getPadList().size() > 0) {
                    newPadGroupBeans.add(groupListBean);
                }

            }

            for (int i = 0; i < newPadGroupBeans.size(); i++) {
                PadGroupBean.GroupListBean groupListBean = newPadGroupBeans.get(i);
                List<PadGroupBean.GroupListBean.PadListBean> padListBeans = groupListBean.getPadList();
                if (padListBeans != null) {
                    // check counts the pads matched in this pass. A pad already checked on entry
                    // is skipped by the test below, so it never adds to check.
                    int check = 0;
                    for (int j = 0; j < padListBeans.size(); j++) {
                        PadGroupBean.GroupListBean.PadListBean padListBean = padListBeans.get(j);
                        for (int l = 0; l < needPads.size(); l++) {
                            ChoosePadEntity padEntity = needPads.get(l);
                            // Once a pad is matched it becomes checked, so the remaining needPads
                            // entries leave it alone. A pad that matches nothing ends this loop
                            // unchecked.
                            if (!padListBean.isCheck()) {
                                if (padListBean.getPadId().equals(padEntity.getPadId())) {
                                    check++;
                                    padListBean.setCheck(true);
                                    padListBean.setDefacutCheck(true);
                                } else {
                                    padListBean.setCheck(false);
                                }
                            }
                        }
                    }
                    // the group is checked when every pad in it was matched
                    if (padListBeans.size() > 0 && check == padListBeans.size()) {
                        groupListBean.setCheck(true);
                    }

                }
            }


        }


        onCallback(newPadGroupBeans, matchListener);
    }

    /**
     * Unlike match, this returns the caller's list unfiltered, only sets pad flags to true, and
     * never touches the group flag. A null needPads or group list skips marking, but the callback
     * still fires.
     */
    @ThreadRun
    public void matchByPadIds(Context context, List<PadGroupBean.GroupListBean> padGroupBeans, List<String> needPads, OnMatchListener matchListener) {
        if (needPads != null) {
            if (padGroupBeans != null) {
                int groupSize = padGroupBeans == null ? 0 : padGroupBeans.size();
                for (int i = 0; i < groupSize; i++) {
                    PadGroupBean.GroupListBean groupListBean = padGroupBeans.get(i);
                    if (groupListBean != null) {
                        if (groupListBean.getPadList() != null) {
                            for (int j = 0; j < groupListBean.getPadList().size(); j++) {
                                PadGroupBean.GroupListBean.PadListBean padListBean = groupListBean.getPadList().get(j);
                                // The loop stops at the first matching ID, because once a pad is
                                // checked, more matches would change nothing.
                                for (int l = 0; l < needPads.size(); l++) {
                                    String padId = needPads.get(l);
                                    if (padListBean.getPadId().equals(padId)) {
                                        padListBean.setCheck(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }

            }
        }

        onCallback(padGroupBeans, matchListener);

    }


    /**
     * Skips the call when no listener was given, so either match method can be run without a
     * listener.
     */
    @MainThreadRun
    public void onCallback(List<PadGroupBean.GroupListBean> padGroupBeans, OnMatchListener matchListener) {
        if (matchListener != null) {
            matchListener.onMatch(padGroupBeans);
        }
    }
}
