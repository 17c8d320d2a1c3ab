/*
 * Fills a popup list with three kinds of group rows. Rows are chosen by type: the group-manager
 * row opens group management, the all-users row shows the total pad count and opens every pad, and
 * any other group shows its name and size and opens that group. The MultiTypeSupport passed in
 * picks the layout per row. Clicks only reach OnPadGroupListener if one was set through
 * setListener.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class PadGroupPopAdapter extends CommonRecyclerAdapter<PadGroupBean.GroupListBean> {
    private OnPadGroupListener mListener;
    /**
     * The total used in the all-pads row is fixed when the adapter is built. Showing a new total
     * needs a new adapter.
     */
    private int mPadSum;

    public PadGroupPopAdapter(Context context, List<PadGroupBean.GroupListBean> mData, int layoutId,
                              MultiTypeSupport<PadGroupBean.GroupListBean> multiTypeSupport, int padSum) {
        super(context, mData, layoutId, multiTypeSupport);
        this.mPadSum = padSum;
    }


    @Override
    public void convert(ViewHolder holder, PadGroupBean.GroupListBean itemData, int position) {
        if (itemData.getType() == PadGroupBean.PAD_MANAGER_GROUP_TYPE) {
            //分组管理
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onOpenGroupManager();
                    }
                }
            });
        } else if (itemData.getType() == PadGroupBean.ALL_USER_GROUP_TYPE) {
            //全部实例
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onOpenAllPadGroup();
                    }
                }
            });
            // Shows the all-pads label followed by the total in parentheses, e.g. "(12)" for 12
            // pads.
            holder.setText(R.id.tv_pad_group,this.getContext().getResources().getString(R.string.basecomp_all_pad) + "(" + mPadSum + ")");
        } else {
            //实例分组
            //分组名称
            String titleText = "" + itemData.getGroupName();
            List<PadGroupBean.GroupListBean.PadListBean> pads = itemData.getPadList();
            // When the pad list is null the count suffix is left off. A group "Work" with 3 pads
            // shows "Work(3)".
            if (pads != null) {
                //分组中实例数目
                int padNumber = pads.size();
                titleText = titleText + "(" + padNumber + ")";
            }

            holder.setText(R.id.tv_pad_group, titleText);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onOpenGroup(itemData);
                    }
                }
            });
        }


    }


    public void setListener(OnPadGroupListener listener) {
        this.mListener = listener;
    }

    public interface OnPadGroupListener {
        //分组管理
        void onOpenGroupManager();

        //打开实例分组
        void onOpenGroup(PadGroupBean.GroupListBean groupInfo);

        //打开所有实例
        void onOpenAllPadGroup();
    }
}
