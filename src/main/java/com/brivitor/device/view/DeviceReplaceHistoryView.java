package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;

import java.util.List;

/**
 * Callbacks for one page of pad replacement history.
 */
public interface DeviceReplaceHistoryView extends BaseView {

    void getDeviceReplaceHistorySuccess(List<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> data);

    void getDeviceReplaceHistoryFail(int code, String msg);
}
