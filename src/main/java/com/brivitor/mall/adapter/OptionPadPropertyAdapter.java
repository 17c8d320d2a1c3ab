package com.brivitor.mall.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.widget.OptionsPadPropertyLayout;

import java.util.List;

/**
 * One row per property group of the free-trial page; each row is an OptionsPadPropertyLayout
 * showing the group's options.
 */
public class OptionPadPropertyAdapter extends CommonRecyclerAdapter<PadPropertyBean.ResultInfoBean> {
    private final OptionsPadPropertyLayout.OnPropertyChangeListener listener;

    public OptionPadPropertyAdapter(Context context, List<PadPropertyBean.ResultInfoBean> datas, int layoutId,
                                    OptionsPadPropertyLayout.OnPropertyChangeListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, PadPropertyBean.ResultInfoBean property, int position) {
        ((OptionsPadPropertyLayout) holder.itemView).setPropertyData(property, listener);
    }
}
