package com.brivitor.device.presenter;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.InstallationHistoryBean;

import java.util.List;

/**
 * Callbacks for one page of batch install history.
 */
public interface InstallationHistoryView extends BaseView {

    void onGetInstallationHistorySuccess(List<InstallationHistoryBean.ResultInfoBean.PadItemsBean> padItemsBeans);

    void onGetInstallationHistoryFailure(int code, String msg);
}
