/*
 * Callbacks for a request that loads IdcBean.ResultInfoBean entries: one for success with the
 * list, and two for failure or error with a code and message.
 */
package com.brivitor.pay.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.pay.bean.IdcBean;

import java.util.List;

public interface IdcView extends BaseView {

    void getIdcSuccess(List<IdcBean.ResultInfoBean> list);
    void getIdcFail(int error_code, String error_msg);
    void getIdcError(int error_code, String error_msg);

}
