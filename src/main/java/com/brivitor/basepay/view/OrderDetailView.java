package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.basepay.bean.OrderDetailBean;

public interface OrderDetailView extends BaseView {
    void getOrderDetailSuccessed(OrderDetailBean.ResultInfoBean orderDetailBean);

    void getOrderDetailFail(int errCode, String message);
}
