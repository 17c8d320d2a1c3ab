package com.brivitor.global.view;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.mvp.BaseView;

/**
 * Outcome of the logout request.
 */
public interface UserLogoutView extends BaseView {
    void logoutSuccess(HttpMsgBean httpMsgBean);

    void logoutFail(int code, String errMsg);
}
