/*
 * Binds selectable resolution options. Each row shows its name, plus a check mark when the item's
 * isCheck is true. The listener passed to the constructor is registered through
 * setOnItemClickListener and then attached to each row's layout.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.global.R;
import com.brivitor.global.bean.DeviceQuailtyBean;

import java.util.List;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.recycleview.ViewHolder;

public class DeviceQuailtyAdapter extends CommonRecyclerAdapter<DeviceQuailtyBean> {


    public DeviceQuailtyAdapter(Context context, List<DeviceQuailtyBean> datas, int layoutId, OnItemClickListener onItemClickListener) {
        super(context, datas, layoutId);
        setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void convert(ViewHolder holder, DeviceQuailtyBean item, int position) {
        if (item.isCheck()) {
            holder.setViewVisibility(R.id.imv_check_status, View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether or
            // not a row is checked.
            holder.setViewVisibility(R.id.imv_check_status, View.INVISIBLE);
        }

        LoggUtils.i("云手机分辨率选择："+item.toString());

        holder.setText(R.id.tv_pad_name, item.getQuailtyName());

        // The listener comes from the base class field and is keyed by the row position.
        holder.setClickListener(R.id.layout_quailty, position, mItemClickListener);
    }
}
