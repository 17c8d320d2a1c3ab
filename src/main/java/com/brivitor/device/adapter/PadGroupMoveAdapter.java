/*
 * Lists pad groups as destinations for a move. Each visible row shows the group name and its pad
 * count, and its move button hands that group to the registered OnPadGroupMoveListener. Rows of
 * the group-manager type are collapsed to GONE.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class PadGroupMoveAdapter extends CommonRecyclerAdapter<PadGroupBean.GroupListBean> {
    private String TAG = "PadGroupAdapter";
    private OnPadGroupMoveListener moveListener;

    public PadGroupMoveAdapter(Context context, List<PadGroupBean.GroupListBean> mData, int layoutId) {
        super(context, mData, layoutId);
    }


    @Override
    public void convert(ViewHolder holder, PadGroupBean.GroupListBean itemData, int position) {
        // Type 17 rows are hidden and get no text or click listener. Only the other groups are
        // bound.
        if (itemData.getType() != PadGroupBean.PAD_MANAGER_GROUP_TYPE) {
            // Visibility is set explicitly because a recycled holder may have been hidden while it
            // showed a manager row.
            holder.itemView.setVisibility(View.VISIBLE);
            String padNumber = "" + itemData.getPadList().size();
            // The pad count is formatted into the basecomp_pad_group_number_tip template, e.g. "3"
            // for a group of three pads.
            String padGroupNumber = String.format(getContext().getResources().getString(R.string.basecomp_pad_group_number_tip), padNumber);
            holder.setText(R.id.tv_pad_group_name, itemData.getGroupName());
            holder.setText(R.id.tv_tip, padGroupNumber);
            holder.getView(R.id.tv_move_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moveListener != null) {
                        moveListener.onPadGroupMove(itemData);
                    }
                }
            });
        } else {
            holder.itemView.setVisibility(View.GONE);
            // Clearing the listener stops a recycled hidden row from keeping a click handler that
            // points at the group it showed earlier.
            holder.getView(R.id.tv_move_group).setOnClickListener(null);
        }
    }

    public void setMoveListener(OnPadGroupMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public interface OnPadGroupMoveListener {
        void onPadGroupMove(PadGroupBean.GroupListBean data);
    }


}
