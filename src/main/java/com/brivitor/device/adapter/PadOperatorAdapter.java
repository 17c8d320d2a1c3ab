/*
 * Shows pad operations, each with an icon and, only in preview mode, a title. Usable items are
 * fully opaque and clickable, while others are dimmed to 30% and not clickable. Taps go to the
 * listener set through setListener.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.device.bean.PadOperatorBean;

import java.util.List;

public class PadOperatorAdapter extends CommonRecyclerAdapter<PadOperatorBean> {
    private OnItemClickListener listener;
    /**
     * Fixed at construction; when false, every title view is GONE and only icons show.
     */
    private final boolean isPreviewModel;

    public PadOperatorAdapter(Context context, List<PadOperatorBean> datas, int layoutId,
                              boolean isPreviewModel) {
        super(context, datas, layoutId);
        this.isPreviewModel = isPreviewModel;
    }


    @Override
    public void convert(ViewHolder viewHolder, PadOperatorBean padOperatorBean, int position) {
        viewHolder.setText(R.id.tv_ope_title, padOperatorBean.getTitle())
                .setImageResource(R.id.ope_icon, padOperatorBean.getResId())
                .setViewVisibility(R.id.tv_ope_title,isPreviewModel?View.VISIBLE:View.GONE);

        viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOperator(padOperatorBean, position);
            }
        });
        // This must run after setOnClickListener, because Android's setOnClickListener makes the
        // view clickable again; in the other order a disabled item would still respond.
        if (padOperatorBean.isUsable()) {
            viewHolder.itemView.setClickable(true);
            viewHolder.itemView.setAlpha(1.0f);
        } else {
            viewHolder.itemView.setClickable(false);
            viewHolder.itemView.setAlpha(0.3f);
        }

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onOperator(PadOperatorBean padOperatorBean, int position);
    }

}
