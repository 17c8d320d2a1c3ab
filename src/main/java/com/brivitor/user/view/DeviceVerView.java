package com.brivitor.user.view;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.UserBean;

/**
 * Result of signing in again with the device-lock code (email or Google account).
 */
public interface DeviceVerView extends BaseView {
    void getUserInfoSuccess(UserBean bean);

    void getUserFail(int code, String msg);

    void loginByGoogleSuccess(JSONObject bean);

    void loginByGoogleFail(int code, String msg);
}
