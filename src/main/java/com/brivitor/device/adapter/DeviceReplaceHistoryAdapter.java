package com.brivitor.device.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;

import java.util.List;

/**
 * One row per pad replacement: the pad name, its state and the grade before and after.
 */
public class DeviceReplaceHistoryAdapter extends CommonRecyclerAdapter<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> {
    public DeviceReplaceHistoryAdapter(Context context, List<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean itemData, int position) {
        // "2" success, "0" wait, anything else fail (as in PadUpdateGradeDetailedAdapter)
        String flag = itemData.getRenewalFlag();
        int status = "2".equals(flag) ? R.string.basecomp_update_pad_grade_status_success
                : "0".equals(flag) ? R.string.basecomp_update_pad_grade_status_wait : R.string.basecomp_update_pad_grade_status_fail;
        holder.setText(R.id.pad_name_tv, itemData.getUserPadName())
                .setText(R.id.update_detail_statue_tv, getContext().getString(status))
                .setText(R.id.pre_update_grade_tv, itemData.getOldPadClassifyName())
                .setText(R.id.post_grade_tv, itemData.getNewPadClassifyName());
    }
}
