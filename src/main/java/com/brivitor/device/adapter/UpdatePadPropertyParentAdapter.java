/*
 * Binds one property group per row: it shows the group title and hands the whole group bean, plus
 * one shared change listener, to the nested UpdatePadGroupPropertyLayout that renders the group's
 * attributes.
 */
package com.brivitor.device.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.device.widget.UpdatePadGroupPropertyLayout;
import com.brivitor.deviceapi.bean.UpdatePadPropertyBean;

import java.util.List;

/**
 * @fileName 更换云手机属性父布局
 */
public class UpdatePadPropertyParentAdapter extends CommonRecyclerAdapter<UpdatePadPropertyBean.ResultInfoBean> {
    private UpdatePadGroupPropertyLayout.OnPropertyChangeListener onPropertyChangeListener;
    public UpdatePadPropertyParentAdapter(Context context,
                                          List<UpdatePadPropertyBean.ResultInfoBean> list,
                                          int layoutId, UpdatePadGroupPropertyLayout.OnPropertyChangeListener onPropertyChangeListener) {
        super(context, list, layoutId);
        this.onPropertyChangeListener = onPropertyChangeListener;
    }

    @Override
    public void convert(ViewHolder holder, UpdatePadPropertyBean.ResultInfoBean bean, int position) {
        holder.setText(R.id.tv_group_property_title, "" + bean.getTitle());
        UpdatePadGroupPropertyLayout groupPropertyLayout = holder.getView(R.id.layout_group_property);
        // Every row passes the same listener instance, and because rows are recycled the layout is
        // given the full bean on each bind instead of keeping earlier data.
        groupPropertyLayout.setPrppertyData(bean, onPropertyChangeListener);
    }

}
