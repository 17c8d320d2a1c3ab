package com.brivitor.mall.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.CountryCodeBean;
import com.brivitor.mall.helper.CountryChoosePopHelper;

import java.util.List;

/** The regions a price list can be shown in: currency and name; a click picks the region. */
public class CountryRegionAdapter extends CommonRecyclerAdapter<CountryCodeBean.ResultInfoBean.RegionsBean> {
    private final CountryChoosePopHelper.OnRegionListener listener;

    public CountryRegionAdapter(Context context, List<CountryCodeBean.ResultInfoBean.RegionsBean> datas, int layoutId,
                                CountryChoosePopHelper.OnRegionListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final CountryCodeBean.ResultInfoBean.RegionsBean region, int position) {
        holder.setText(R.id.country_tv, region.getCurrencyCode() + " " + region.getRegionName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRegionClick(region);
                }
            }
        });
    }
}
