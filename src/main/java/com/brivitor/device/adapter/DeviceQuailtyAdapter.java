/*
 * Lists selectable quality entries. A check mark is shown on checked entries, and taps on each
 * entry's layout are routed to the listener given at construction.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.device.R;
import com.brivitor.device.bean.DeviceQuailtyBean;

import java.util.List;

public class DeviceQuailtyAdapter extends CommonRecyclerAdapter<DeviceQuailtyBean> {

    public DeviceQuailtyAdapter(Context context, List<DeviceQuailtyBean> data, int layoutId, OnItemClickListener listener) {
        super(context, data, layoutId);
        this.setOnItemClickListener(listener);
    }

    @Override
    public void convert(ViewHolder holder, DeviceQuailtyBean bean, int position) {
        // INVISIBLE rather than GONE keeps the mark's space, so the names stay aligned whether or
        // not a row is checked.
        if (bean.isCheck()) {
            holder.setViewVisibility(R.id.imv_check_status, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.imv_check_status, View.INVISIBLE);
        }
        LoggUtils.i("云手机分辨率选择："+bean.toString());
        holder.setText(R.id.tv_pad_name,bean.getQuailtyName());
        // The click is bound with the base class's mItemClickListener field and this row's
        // position.
        holder.setClickListener(R.id.layout_quailty, position, mItemClickListener);
    }
}
