package com.brivitor.info.listener;

import com.brivitor.info.bean.DiscoverInfoBean;

public interface OnDiscoverBannerListener {
    void onBannerClick(DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean bannerBean);
}
