package com.brivitor.device.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.device.bean.InstallationHistoryBean;

import java.util.List;

/**
 * One row per pad of the install history, with the pad's apps listed inside it.
 */
public class InstallationHistoryAdapter extends CommonRecyclerAdapter<InstallationHistoryBean.ResultInfoBean.PadItemsBean> {

    public InstallationHistoryAdapter(Context context, List<InstallationHistoryBean.ResultInfoBean.PadItemsBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, InstallationHistoryBean.ResultInfoBean.PadItemsBean itemData, int position) {
        holder.setText(R.id.pad_name_tv, itemData.getPadCode());
        RecyclerView appsRv = holder.getView(R.id.rv_pad);
        appsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        appsRv.setAdapter(new InstallattionResultItemAdapter(getContext(), itemData.getInstallApps(), R.layout.device_item_installation_result));
    }
}
