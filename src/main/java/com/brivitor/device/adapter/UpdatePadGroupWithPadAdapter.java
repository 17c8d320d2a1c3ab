package com.brivitor.device.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.device.widget.PadGroupLinearLayout;
import com.brivitor.device.widget.UpdatePadListLinearLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

/**
 * The groups of the grade upgrade pad choice, each with its pads; toggling a pad is reported as a
 * change of its group.
 */
public class UpdatePadGroupWithPadAdapter extends CommonRecyclerAdapter<PadGroupBean.GroupListBean> {

    private PadGroupLinearLayout.OnStateListener mListener;

    public UpdatePadGroupWithPadAdapter(Context context, List<PadGroupBean.GroupListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setDataChangeListener(PadGroupLinearLayout.OnStateListener listener) {
        mListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, PadGroupBean.GroupListBean item, int position) {
        holder.setText(R.id.tv_pad_group_name, item.getGroupName());
        UpdatePadListLinearLayout padsLayout = holder.getView(R.id.rv_pad_inside);
        padsLayout.setPadGroupBean(item);
        padsLayout.onExpandStatus(true);
        padsLayout.setDataChangeListener(new UpdatePadListLinearLayout.OnPadInsideChangeListener() {
            @Override
            public void onPadStatusChange(List<PadGroupBean.GroupListBean.PadListBean> padListBeanList) {
            }

            @Override
            public void onPadInsideChange(PadGroupBean.GroupListBean.PadListBean padListBean, int position) {
                if (mListener != null) {
                    mListener.onPadChange(item);
                }
            }
        });
    }
}
