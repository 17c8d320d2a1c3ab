/*
 * Binds PingBean rows of a RecyclerView. Rows of type 17 are the value NetWorkCheckManager sets on
 * each finished ping, and they show a node label and the average response time or a failure text.
 * Every other row is a title that reads finished when status is 1 and in progress otherwise.
 */
package com.brivitor.netmonitor.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.netmonitor.R;
import com.brivitor.global.bean.PingBean;

import java.util.List;

public class PingAdapter extends CommonRecyclerAdapter<PingBean> {
    public PingAdapter(Context context, List<PingBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public PingAdapter(Context context, List<PingBean> datas, int layoutId, MultiTypeSupport<PingBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }

    @Override
    public void convert(ViewHolder holder, PingBean t, int position) {
        //检测节点
        if (t.getType() == 17) {
            String address = t.getAddress();
            String avg = t.getAvg();
            // The adapter position is appended directly after the label text, so position 3 shows
            // the label followed by 3.
            holder.setText(R.id.tv_node,
                    getContext().getResources().getString(R.string.check_node) + position);
            // avg must parse as a float. A value above zero, such as "23.5", shows "23.5ms", while
            // "0" or a negative value shows the failure text.
            if (Float.parseFloat(avg) > 0) {
                holder.setText(R.id.tv_speed, avg + "ms");
            } else {
                holder.setText(R.id.tv_speed,
                        getContext().getResources().getString(R.string.ping_fail));
            }
        } else if (1 == t.getStatus()) {//标题
            holder.setText(R.id.tv_title,
                    getContext().getResources().getString(R.string.ping_check_finish));
        } else {
            holder.setText(R.id.tv_title,
                    getContext().getResources().getString(R.string.ping_check));
        }
    }

}
