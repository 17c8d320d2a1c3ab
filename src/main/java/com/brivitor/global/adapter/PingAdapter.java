/*
 * Binds ping results into rows of a shared recycler adapter, choosing what to show from each
 * PingBean's type. Type 17 rows show a numbered node label and the average time. Rows of any other
 * type show a title that depends on the status.
 */
package com.brivitor.global.adapter;

import android.content.Context;

import com.brivitor.global.R;
import com.brivitor.global.bean.PingBean;

import java.util.List;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;

public class PingAdapter extends CommonRecyclerAdapter<PingBean> {

    public PingAdapter(Context context, List<PingBean> datas, int resId, MultiTypeSupport<PingBean> multiTypeSupport) {
        super(context, datas, resId, multiTypeSupport);
    }

    public PingAdapter(Context context, List<PingBean> datas, int resId) {
        super(context, datas, resId);
    }

    @Override
    public void convert(ViewHolder holder, PingBean pingBean, int position) {
        if(pingBean.getType()==17){
            String address = pingBean.getAddress();
            String avg = pingBean.getAvg();

            // The node label is the check_node text followed by the row position, so the row at
            // position 2 ends in "2".
            holder.setText(R.id.tv_node, getContext().getResources().getString(R.string.check_node) + position);

            // avg is parsed as a float. A value above zero is shown with an "ms" suffix, while
            // zero or a negative value shows the ping_fail text. A null or non-numeric avg throws
            // here.
            if(Float.parseFloat(avg)>0){
                holder.setText(R.id.tv_speed,avg+"ms");
            }else {
                holder.setText(R.id.tv_speed,getContext().getResources().getString(R.string.ping_fail));
            }
        }else {
            // Status 1 shows the finished title; any other status shows the in-progress title.
            if(1==pingBean.getStatus())
                holder.setText(R.id.tv_title,getContext().getResources().getString(R.string.ping_check_finish));
            else
                holder.setText(R.id.tv_title,getContext().getResources().getString(R.string.ping_check));
        }
    }
}
