package com.brivitor.basepay.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.SubHistoryBean;

import java.util.List;

/**
 * Rows of the subscriptions list: goods name and pad, and a cancel action per subscription.
 */
public class SubHistoryAdapter extends CommonRecyclerAdapter<SubHistoryBean.ResultInfoBean.ObjectsBean> {
    private final OnSubListener onSubListener;

    public interface OnSubListener {
        void onCancelSub(SubHistoryBean.ResultInfoBean.ObjectsBean subHistoryBean, int position);
    }

    public SubHistoryAdapter(Context context, List<SubHistoryBean.ResultInfoBean.ObjectsBean> datas, int layoutId,
                             OnSubListener onSubListener) {
        super(context, datas, layoutId);
        this.onSubListener = onSubListener;
    }

    @Override
    public void convert(ViewHolder holder, final SubHistoryBean.ResultInfoBean.ObjectsBean itemData, final int position) {
        holder.setText(R.id.sub_goods_name_tv, itemData.getGoodsName())
                .setText(R.id.sub_pad_code_tv, itemData.getPadCode());
        holder.getView(R.id.sub_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubListener != null) {
                    onSubListener.onCancelSub(itemData, position);
                }
            }
        });
    }
}
