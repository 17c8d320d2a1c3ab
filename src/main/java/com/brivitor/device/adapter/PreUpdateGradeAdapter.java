package com.brivitor.device.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PreUpdateResultBean;

import java.util.List;

/**
 * One line per pad of the upgrade pre-check: the pad and the grade it would get.
 */
public class PreUpdateGradeAdapter extends CommonRecyclerAdapter<PreUpdateResultBean.ResultInfoBean.RenewalLogListBean> {

    public PreUpdateGradeAdapter(Context context, List<PreUpdateResultBean.ResultInfoBean.RenewalLogListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PreUpdateResultBean.ResultInfoBean.RenewalLogListBean itemData, int position) {
        holder.setText(R.id.pad_name_tv, itemData.getUserPadName())
                .setText(R.id.post_grade_tv, itemData.getNewPadClassifyName());
    }
}
