package com.brivitor.info.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.info.bean.DiscoverInfoBean;

import java.util.List;

public interface DiscoverInfoView extends BaseView {
    void discoverInfoSuccess(List<DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean> discoveryBannerList, List<DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean> discoveryTypeList);

    void discoverInfoFail(int code, String errorMsg);
}
