/*
 * Binds the pad-group management list. Items of type 17 are "add group" entries whose whole row
 * calls addPadGroup. Every other row shows the group name and pad count plus move, rename and
 * remove buttons that report to OnPadGroupListener. The group with id "0" hides its rename and
 * remove buttons. setEditStatus sets the edit flag on all groups and redraws them, and each row's
 * attach event restarts its manager layout's animation.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.device.widget.PadGroupManagerLinearLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class PadGroupAdapter extends CommonRecyclerAdapter<PadGroupBean.GroupListBean> implements View.OnAttachStateChangeListener {
    private OnPadGroupListener mListener;

    private String TAG = PadGroupAdapter.class.getSimpleName();

    public PadGroupAdapter(Context context, List<PadGroupBean.GroupListBean> datas, int layoutId, MultiTypeSupport<PadGroupBean.GroupListBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }

    @Override
    public void convert(ViewHolder holder, final PadGroupBean.GroupListBean item, int position) {
        int type = item.getType();
        // Type 17 rows get only the add-group click and return before any group fields are read.
        if (type == 17) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.addPadGroup();
                    }
                }
            });
            return;
        }
        String groupName = item.getGroupName();
        String number = "" + item.getPadList().size();
        String tip = String.format(getContext().getResources().getString(R.string.basecomp_pad_group_number_tip), number);
        holder.setText(R.id.tv_pad_group_name, groupName);
        holder.setText(R.id.tv_tip, tip);
        // One id variable is reused for the three buttons; after the last assignment it names the
        // remove button, which the visibility calls below rely on.
        int id = R.id.imv_move;
        holder.getView(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDirectPadList(item);
                }
            }
        });
        id = R.id.imv_rename;
        holder.getView(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPadGroupEdit(item);
                }
            }
        });
        id = R.id.imv_remove;
        holder.getView(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPadGroupRemove(item);
                }
            }
        });
        // Both edit states give the same result: group id "0" hides remove and rename and keeps
        // move, while any other group shows all three.
        if (item.isEdit()) {
            if (item.getUserPadGroupId().equals("0")) {
                holder.setViewVisibility(id, View.GONE);
                holder.setViewVisibility(R.id.imv_rename, View.GONE);
                holder.setViewVisibility(R.id.imv_move, View.VISIBLE);
            } else {
                holder.setViewVisibility(id, View.VISIBLE);
                holder.setViewVisibility(R.id.imv_rename, View.VISIBLE);

                holder.setViewVisibility(R.id.imv_move, View.VISIBLE);
            }
        } else {
            if (item.getUserPadGroupId().equals("0")) {
                holder.setViewVisibility(id, View.GONE);
                holder.setViewVisibility(R.id.imv_rename, View.GONE);

                holder.setViewVisibility(R.id.imv_move, View.VISIBLE);
            } else {
                holder.setViewVisibility(id, View.VISIBLE);
                holder.setViewVisibility(R.id.imv_rename, View.VISIBLE);

                holder.setViewVisibility(R.id.imv_move, View.VISIBLE);
            }
        }
        // The group and listener are handed over before initStatus, so the layout's status setup
        // works on the current group.
        PadGroupManagerLinearLayout layoutGroupManager = (PadGroupManagerLinearLayout) holder.getView(R.id.pad_manager_layout);
        layoutGroupManager.setPadsData(item, mListener);
        layoutGroupManager.initStatus();
        // Removing before adding keeps a single registration of this adapter on each reused item
        // view.
        holder.itemView.removeOnAttachStateChangeListener(this);
        holder.itemView.addOnAttachStateChangeListener(this);
    }

    public void setListener(OnPadGroupListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Sets the same edit flag on every non-null group, then redraws the whole list once.
     */
    public void setEditStatus(boolean isEdit) {
        List<PadGroupBean.GroupListBean> datas = getDatas();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                // Each item is wrapped on its own, so a failure on one group does not stop the
                // rest from being updated.
                try {
                    PadGroupBean.GroupListBean groupListBean = datas.get(i);
                    if (groupListBean != null) {
                        groupListBean.setEdit(isEdit);
                    }
                } catch (Exception e) {

                }
            }
            // The list is redrawn only when the adapter has a data list.
            notifyDataSetChanged();
        }
    }

    public interface OnPadGroupListener {
        void addPadGroup();

        void onDirectPadList(PadGroupBean.GroupListBean padGroup);

        void onPadGroupEdit(PadGroupBean.GroupListBean padGroup);

        void onPadGroupRemove(PadGroupBean.GroupListBean padGroup);

        /**
         * 设备点击事件
         */
        void onPadClick(PadGroupBean.GroupListBean mData);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Failures while starting the animation are swallowed so attaching a row never throws.
        try {
            PadGroupManagerLinearLayout layoutGroupManager = (PadGroupManagerLinearLayout) v.findViewById(R.id.pad_manager_layout);
            if (layoutGroupManager != null) {
                layoutGroupManager.initAnimation();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
