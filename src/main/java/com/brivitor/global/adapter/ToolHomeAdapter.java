/*
 * Binds each ToolTypeBean to a row showing its title and icon, with the layout id handed to the
 * CommonRecyclerAdapter base. Row clicks go to an OnToolListener, unless the inherited isFastClick
 * reports a repeated tap.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.global.R;
import com.brivitor.global.bean.ToolTypeBean;

import java.util.List;

public class ToolHomeAdapter extends CommonRecyclerAdapter<ToolTypeBean> {
    OnToolListener listener;

    public ToolHomeAdapter(Context context, List<ToolTypeBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final ToolTypeBean itemData, final int position) {
        holder.setText(R.id.tv_title, itemData.getTitle())
                .setImageResource(R.id.imv_icon, itemData.getIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it may be set after rows are bound.
                // A click is dropped when isFastClick returns true or when no listener is set.
                if (!isFastClick() && listener != null) {
                    listener.onToolItem(itemData, position);
                }
            }
        });
    }

    public void setListener(OnToolListener listener) {
        this.listener = listener;
    }

    public interface OnToolListener {
        void onToolItem(ToolTypeBean itemData, int position);
    }
}
