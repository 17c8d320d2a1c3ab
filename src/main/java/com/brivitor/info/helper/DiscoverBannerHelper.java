package com.brivitor.info.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.XIndicator;
import com.brivitor.info.R;
import com.brivitor.info.adapter.DiscoverBannerAdapter;
import com.brivitor.info.bean.DiscoverInfoBean;
import com.brivitor.info.listener.OnDiscoverBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The discover banner: a horizontal list showing one banner at a time, with its indicator
 * following the banner in view.
 */
public class DiscoverBannerHelper {

    private XIndicator indicator;

    public void bindData(RecyclerView bannerRv, List<DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean> banners,
                         final OnDiscoverBannerListener listener) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(bannerRv.getContext(), LinearLayoutManager.HORIZONTAL, false);
        bannerRv.setLayoutManager(layoutManager);
        if (bannerRv.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(bannerRv);
        }
        bannerRv.setAdapter(new DiscoverBannerAdapter(bannerRv.getContext(),
                banners == null ? new ArrayList<DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean>() : banners,
                R.layout.info_item_discover_banner, new DiscoverBannerAdapter.OnBannerListener() {
            @Override
            public void onBannerClick(DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean bannerBean, int position) {
                if (listener != null) {
                    listener.onBannerClick(bannerBean);
                }
            }
        }));
        bannerRv.clearOnScrollListeners();
        bannerRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && indicator != null && position >= 0) {
                    indicator.setIndicatorIndex(position);
                }
            }
        });
    }

    public void bindIndicator(XIndicator xIndicator, int count, int index) {
        indicator = xIndicator;
        xIndicator.setIndicatorCount(count);
        xIndicator.setIndicatorIndex(index);
    }
}
