/*
 * Binds TracerouterBean rows of a RecyclerView by type. Hop rows show one line of traceroute
 * output, and title rows show finished, in-progress or failed text chosen from the bean's status.
 */
package com.brivitor.netmonitor.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.netmonitor.R;
import com.brivitor.netmonitor.bean.TracerouterBean;

import java.util.List;

public class TracerouterAdapter extends CommonRecyclerAdapter<TracerouterBean> {
    public TracerouterAdapter(Context context, List<TracerouterBean> datas,
                              int layoutId, MultiTypeSupport<TracerouterBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }


    /**
     * Rows whose type is neither REAL_TRACEROUTE_TYPE nor TITLE_TYPE get no text set by this
     * method. The same holds for title rows whose status matches none of the three checked status
     * constants.
     */
    @Override
    public void convert(ViewHolder holder, TracerouterBean t, int position) {
        //真实的traceroute数据
        if (TracerouterBean.REAL_TRACEROUTE_TYPE == t.getType()) {
            // content holds a single output line, as filled in by
            // NetWorkCheckManager.onTracerouteLow or parasTraceroute.
            holder.setText(R.id.tv_traceroute_address, t.getContent());
            //标题
        } else if (TracerouterBean.TITLE_TYPE == t.getType()) {
            //traceroute完成
            if (TracerouterBean.TRACEROUTE_FINIST == t.getStatus()) {
                holder.setText(R.id.tv_title,
                        getContext().getResources().getString(R.string.traceroute_finish));
                //正在traceroute
            } else if (TracerouterBean.TRACEROUTE_NOT_FINIST == t.getStatus()) {
                holder.setText(R.id.tv_title,
                        getContext().getResources().getString(R.string.traceroute_doing));
            } else if (TracerouterBean.FAIL_STATUS == t.getStatus()) {
                holder.setText(R.id.tv_title,
                        getContext().getResources().getString(R.string.traceroute_fail));
            }
        }
    }
}
