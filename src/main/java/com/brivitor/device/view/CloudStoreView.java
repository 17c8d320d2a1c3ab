package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.InstallFileBean;

import java.util.List;

/**
 * Callbacks for one page of cloud store software.
 */
public interface CloudStoreView extends BaseView {

    void onCloudStoreSuccess(List<InstallFileBean.ResultInfoBean.GameItemsBean> list);

    void onCloudStoreFail(int errorCode, String errorMsg);
}
