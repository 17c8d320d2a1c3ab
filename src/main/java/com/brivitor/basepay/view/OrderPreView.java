package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.basepay.bean.PreOrderIdBean;

public interface OrderPreView extends BaseView {
    void onPreOrderIdSuccessed(PreOrderIdBean.ResultInfoBean resultInfoBean);

    void onPreOrderIdFail(int errorCode, String message);
}
