/*
 * Binds traceroute rows into a shared recycler adapter, choosing the content from each
 * TracerouterBean's type. Type 17 rows show the bean's content as the address line, and type 18
 * rows show a title chosen by status.
 */
package com.brivitor.global.adapter;

import android.content.Context;

import com.brivitor.global.R;
import com.brivitor.global.bean.TracerouterBean;

import java.util.List;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;

public class TracerouterAdapter extends CommonRecyclerAdapter<TracerouterBean> {

    /**
     * This is the only constructor, so callers must always supply a MultiTypeSupport.
     */
    public TracerouterAdapter(Context context, List<TracerouterBean> datas, int resId, MultiTypeSupport<TracerouterBean> multiTypeSupport) {
        super(context, datas, resId, multiTypeSupport);
    }

    @Override
    public void convert(ViewHolder holder, TracerouterBean tracerouterBean, int position) {
        if(tracerouterBean.getType()==17){
            holder.setText(R.id.tv_traceroute_address,tracerouterBean.getContent());
        }else  if(tracerouterBean.getType()==18){
            // Status 1 gives the finished title, 0 the in-progress title and 19 the failure title.
            // Any other status sets no text, and types other than 17 and 18 bind nothing.
            if(tracerouterBean.getStatus()==1)
                holder.setText(R.id.tv_title,getContext().getResources().getString(R.string.traceroute_finish));
            else if(tracerouterBean.getStatus()==0)
                holder.setText(R.id.tv_title,getContext().getResources().getString(R.string.traceroute_doing));
            else if(tracerouterBean.getStatus()==19)
                holder.setText(R.id.tv_title,getContext().getResources().getString(R.string.traceroute_fail));
        }
    }
}
