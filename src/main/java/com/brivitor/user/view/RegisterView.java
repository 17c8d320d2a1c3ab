package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.UserBean;

/**
 * Result of the sign-up.
 */
public interface RegisterView extends BaseView {
    void registerSuccess(UserBean bean);

    void registerFail(int code, String msg);
}
