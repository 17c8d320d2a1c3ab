package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.UpdatePadHistoryBean;

import java.util.List;

/**
 * Callbacks for one page of grade upgrade tasks.
 */
public interface UpdatePadHistoryView extends BaseView {

    void getUpdateHistory(List<UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean> renewalTaskListBeans);

    void getUpdateHistoryFail(int code, String message);
}
