package com.brivitor.info.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.info.bean.DiscoverTabInfoBean;

import java.util.List;

public interface DiscoverTabInfoView extends BaseView {
    void getDiscoverTabInfoSuccess(List<DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean> t);

    void getDiscoverTabInfoFail(int code, String msg);
}
