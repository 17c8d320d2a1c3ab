package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.AuthoriListBean;
import com.brivitor.device.bean.GrantInfo;

/**
 * 授权记录列表与授权详情回调
 */
public interface QueryAuthorizationView extends BaseView {
    void getAuthorizationSuccess(AuthoriListBean authoriListBean);

    void getAuthorizationFail(int code, String msg);

    void getGrantInfoSuccess(GrantInfo grantInfo);

    void getGrantInfoFail(int code, String msg);
}
