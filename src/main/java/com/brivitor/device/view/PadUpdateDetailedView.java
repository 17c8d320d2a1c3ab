package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;

import java.util.List;

/**
 * Callbacks for the log lines of one grade upgrade task.
 */
public interface PadUpdateDetailedView extends BaseView {

    void getUpdatePadGradeDetaileds(List<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> renewalLogListBeans);

    void getUpdatePadGradeDetailedsFail(int code, String message);
}
