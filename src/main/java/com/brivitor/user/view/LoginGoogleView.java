package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.UserBean;

/**
 * Callbacks that receive the outcome of a Google sign-in attempt.
 */
public interface LoginGoogleView extends BaseView {
    void loginByGoogleSuccess(UserBean userBean);
    void loginByGoogleFail(int code , String errorMessage);
    /** A third-party sign-in whose account the server could not register (LineLoginManager). */
    default void registerByThirdFail(int code, String error) {
    }
}
