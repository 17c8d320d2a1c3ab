package com.brivitor.basicshare.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.basicshare.R;
import com.brivitor.basicshare.bean.ShareAppBean;

import java.util.List;

/**
 * The share sheet's entries (icon and label); a tap reports the entry.
 */
public class ShareChooseAdapter extends CommonRecyclerAdapter<ShareAppBean> {

    private final OnShareListener listener;

    public ShareChooseAdapter(Context context, List<ShareAppBean> datas, int layoutId, OnShareListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final ShareAppBean bean, final int pos) {
        holder.setImageResource(R.id.share_app_icon, bean.getIcon());
        holder.setText(R.id.share_app_label, bean.getLabel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareChoose(bean, pos);
                }
            }
        });
    }

    public interface OnShareListener {
        void onShareChoose(ShareAppBean shareAppBean, int position);
    }
}
