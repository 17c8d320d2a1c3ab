package com.brivitor.mall.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.widget.PadGroupPropertyLayout;

import java.util.List;

/**
 * @fileName 云手机属性父布局
 */
public class PadPropertyParentAdapter extends CommonRecyclerAdapter<PadPropertyBean.ResultInfoBean> {
    private PadGroupPropertyLayout.OnPropertyChangeListener onPropertyChangeListener;

    public PadPropertyParentAdapter(Context context, List<PadPropertyBean.ResultInfoBean> list,
                                    int layoutId, PadGroupPropertyLayout.OnPropertyChangeListener onPropertyChangeListener) {
        super(context, list, layoutId);
        this.onPropertyChangeListener = onPropertyChangeListener;
    }

    @Override
    public void convert(ViewHolder holder, PadPropertyBean.ResultInfoBean bean, int position) {
        holder.setText(R.id.tv_group_property_title, "" + bean.getTitle());
        PadGroupPropertyLayout groupPropertyLayout = holder.getView(R.id.layout_group_property);
        groupPropertyLayout.setPrppertyData(bean, onPropertyChangeListener);
    }

}
