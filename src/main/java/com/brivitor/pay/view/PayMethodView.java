/*
 * Callbacks for loading payment modes. Success delivers the PayModeListBean list; failure passes
 * an error code and message.
 */
package com.brivitor.pay.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.pay.bean.PayMethodBeans;

import java.util.List;

public interface PayMethodView extends BaseView {

    void paymethodSuccess(List<PayMethodBeans.ResultInfoBean.PayModeListBean> result);

    void paymethodFail(int error_code, String error_msg);
}
