package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.basepay.bean.SubHistoryBean;

import java.util.List;

public interface SubHistoryView extends BaseView {
    void getSubHistory(List<SubHistoryBean.ResultInfoBean.ObjectsBean> list);

    void getSubHistoryNone();

    void getSubHistoryFail(int code, String msg);
}
