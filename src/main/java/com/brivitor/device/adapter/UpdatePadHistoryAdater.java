package com.brivitor.device.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.DateUtil;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.UpdatePadHistoryBean;

import java.util.List;

/**
 * One row per grade upgrade task; a tap hands the task to the listener.
 */
public class UpdatePadHistoryAdater extends CommonRecyclerAdapter<UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean> {

    public interface OnTaskClickListener {
        void onTaskClick(UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean bean, int position);
    }

    private final OnTaskClickListener mListener;

    public UpdatePadHistoryAdater(Context context, List<UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean> datas, int layoutId, OnTaskClickListener listener) {
        super(context, datas, layoutId);
        mListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean itemData, int position) {
        holder.setText(R.id.post_grade_tv, itemData.getNewPadClassifyName())
                .setText(R.id.expising_time_tv, DateUtil.getYmdhm(itemData.getCreateTime()));
        holder.itemView.setOnClickListener(v -> mListener.onTaskClick(itemData, position));
    }
}
