/*
 * Shows each discovery banner's image and forwards taps to the listener given in the constructor,
 * passing the banner bean and its position. The adapter does no navigation itself. What a tap does
 * is left entirely to the listener.
 */
package com.brivitor.info.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.info.R;
import com.brivitor.info.bean.DiscoverInfoBean;

import java.util.List;

public class DiscoverBannerAdapter extends CommonRecyclerAdapter<DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean> {

    private OnBannerListener listener;

    public DiscoverBannerAdapter(Context context, List<DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean> mDatas, int layoutId, OnBannerListener listener) {
        super(context, mDatas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean itemData, int position) {
        holder.setImageByUrl(R.id.banner_imv, new ViewHolder.HolderImageLoader(itemData.getAdvertiseIcon()) {
            @Override
            public void displayImage(Context context, ImageView imageView, String url) {
                GlideLoadUtils.getInstance().glideLoad(context, url, imageView, 0);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped. A null listener means taps do nothing at all.
                if (isFastClick()) {
                    return;
                }
                if (null != listener) {
                    // The position is the one captured when this row was last bound by convert.
                    listener.onBannerClick(itemData, position);
                }
            }
        });
    }

    public interface OnBannerListener {
        void onBannerClick(DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean bannerBean, int position);
    }
}
