package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.KeyBean;
import com.brivitor.userapi.bean.UserBean;

/**
 * Results of the email login: the key request, then the login itself.
 */
public interface LoginView extends BaseView {
    void getKeySuccess(KeyBean keyBean);

    void getKeyRequestFail(int errCode, String errorMsg);

    void getKeyError(int errCode, String errorMsg);

    void loginSuccess(UserBean userBean);

    void loginRequestFail(int errCode, String errorMsg);

    void loginRequestError(int errCode, String errorMsg);
}
